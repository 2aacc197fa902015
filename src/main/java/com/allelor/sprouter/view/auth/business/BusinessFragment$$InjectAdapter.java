/*
 * Dagger binding that creates and fills a BusinessFragment. attach asks the Linker for a
 * BusinessPresenter binding and for the members-only binding of BaseFragment, and getDependencies
 * reports both as member-injection dependencies. get builds a fragment with its no-arg constructor
 * and passes it to injectMembers, which sets the presenter and then lets the BaseFragment binding
 * fill the inherited fields. Both binding fields start null, so attach has to run before get or
 * injectMembers.
 */
package com.allelor.sprouter.view.auth.business;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BusinessFragment$$InjectAdapter extends Binding<BusinessFragment> implements Provider<BusinessFragment>, MembersInjector<BusinessFragment> {
    private Binding<BusinessPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public BusinessFragment$$InjectAdapter() {
        // The provide key is the plain class name, the members key carries the members/ prefix,
        // and false marks the binding as not a singleton, so each get returns a new fragment.
        super("com.allelor.sprouter.view.auth.business.BusinessFragment", "members/com.allelor.sprouter.view.auth.business.BusinessFragment", false, BusinessFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<BusinessPresenter>) linker.requestBinding("com.allelor.sprouter.view.auth.business.BusinessPresenter", BusinessFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", BusinessFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BusinessFragment get() {
        BusinessFragment result = new BusinessFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BusinessFragment object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
