package com.allelor.sprouter.view.settings.socialMediaInfo;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SocialMediaInfoPresenter}
 * This class is code to perform dependency injection with @Inject annotations, and is not edited by
 * hand.
 */
public final class SocialMediaInfoPresenter$$InjectAdapter extends Binding<SocialMediaInfoPresenter>
        implements Provider<SocialMediaInfoPresenter>, MembersInjector<SocialMediaInfoPresenter> {
    private Binding<ISocialMediaInfoView> view;
    private Binding<UserService> service;
    private Binding<BasePresenter> supertype;

    public SocialMediaInfoPresenter$$InjectAdapter() {
        super("com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoPresenter",
                "members/com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoPresenter",
                false, SocialMediaInfoPresenter.class);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void attach(Linker linker) {
        view = (Binding<ISocialMediaInfoView>) linker.requestBinding("com.allelor.sprouter.view.settings.socialMediaInfo.ISocialMediaInfoView", SocialMediaInfoPresenter.class, getClass().getClassLoader());
        service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", SocialMediaInfoPresenter.class, getClass().getClassLoader());
        supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SocialMediaInfoPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(view);
        getBindings.add(service);
        injectMembersBindings.add(supertype);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public SocialMediaInfoPresenter get() {
        SocialMediaInfoPresenter result = new SocialMediaInfoPresenter(view.get(), service.get());
        injectMembers(result);
        return result;
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void injectMembers(SocialMediaInfoPresenter object) {
        supertype.injectMembers(object);
    }
}
