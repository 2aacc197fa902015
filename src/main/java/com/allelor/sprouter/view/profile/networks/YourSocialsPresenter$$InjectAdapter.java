/*
 * Builds YourSocialsPresenter through its constructor with the view and the RememberMe boolean
 * preference, then fills BasePresenter's injected members. attach must run before get, because all
 * three bindings start out null.
 */
package com.allelor.sprouter.view.profile.networks;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects fields annotated with {@code @Inject} fields.
 */
public final class YourSocialsPresenter$$InjectAdapter
        extends Binding<YourSocialsPresenter> implements Provider<YourSocialsPresenter>, MembersInjector<YourSocialsPresenter> {
  private Binding<IYourSocialsView> view;
  private Binding<BooleanPreference> rememberMe;
  private Binding<BasePresenter> supertype;

  public YourSocialsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.YourSocialsPresenter", "members/com.allelor.sprouter.view.profile.networks.YourSocialsPresenter", NOT_SINGLETON, YourSocialsPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IYourSocialsView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.IYourSocialsView", YourSocialsPresenter.class, getClass().getClassLoader());
    // The key's prefix picks the preference qualified with RememberMe rather than some other
    // BooleanPreference.
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", YourSocialsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", YourSocialsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view and the preference are listed as provision dependencies because the constructor
    // needs them; the supertype only injects members.
    getBindings.add(view);
    getBindings.add(rememberMe);
    injectMembersBindings.add(supertype);
  }

  @Override
  public YourSocialsPresenter get() {
    // Both constructor dependencies are resolved before the object exists, and member injection
    // follows.
    YourSocialsPresenter result = new YourSocialsPresenter(view.get(), rememberMe.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(YourSocialsPresenter object) {
    // Only BasePresenter's members are injected; this class adds none of its own here.
    supertype.injectMembers(object);
  }

}
