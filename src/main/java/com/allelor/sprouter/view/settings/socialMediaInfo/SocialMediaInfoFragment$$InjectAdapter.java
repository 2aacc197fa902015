package com.allelor.sprouter.view.settings.socialMediaInfo;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SocialMediaInfoFragment}
 * This class is code to perform dependency injection with @Inject annotations, and is not edited by
 * hand.
 */
public final class SocialMediaInfoFragment$$InjectAdapter extends Binding<SocialMediaInfoFragment>
        implements Provider<SocialMediaInfoFragment>, MembersInjector<SocialMediaInfoFragment> {
    private Binding<SocialMediaInfoPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public SocialMediaInfoFragment$$InjectAdapter() {
        super("com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment",
                "members/com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment",
                false, SocialMediaInfoFragment.class);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void attach(Linker linker) {
        presenter = (Binding<SocialMediaInfoPresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoPresenter", SocialMediaInfoFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", SocialMediaInfoFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public SocialMediaInfoFragment get() {
        SocialMediaInfoFragment result = new SocialMediaInfoFragment();
        injectMembers(result);
        return result;
    }

    /**
     * NOTE: Do not edit this method by hand. This is generated automatically through code
     * inspection.
     */
    @Override
    public void injectMembers(SocialMediaInfoFragment object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
