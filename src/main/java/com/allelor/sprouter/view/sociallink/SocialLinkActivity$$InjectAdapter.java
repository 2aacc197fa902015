package com.allelor.sprouter.view.sociallink;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for a class.
 *
 * <p>This can be used to satisfy any request for {@code type}. Most requests are satisfied directly
 * from this instance's fields. Constructor bindings have additional support for circular object
 * graphs. It generates instances by delegating to another binding, and then fills its fields
 * directly.
 */
public final class SocialLinkActivity$$InjectAdapter extends Binding<SocialLinkActivity> implements Provider<SocialLinkActivity>, MembersInjector<SocialLinkActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<com.allelor.sprouter.view.BaseActivity> supertype;

  public SocialLinkActivity$$InjectAdapter() {
    // false means not singleton. Android creates activities itself, so this binding mainly fills
    // fields on an existing instance through injectMembers.
    super("com.allelor.sprouter.view.sociallink.SocialLinkActivity", "members/com.allelor.sprouter.view.sociallink.SocialLinkActivity", false, SocialLinkActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their
   * dependencies. This method is only called by the injector system (Dagger).
   *
   * @param linker the linker that works with this injector to resolve dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", SocialLinkActivity.class, getClass().getClassLoader());
    // false lets BaseActivity have no injectable members. true allows it as a library binding.
    supertype = (Binding<com.allelor.sprouter.view.BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", SocialLinkActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the bindings that this binding depends on.
   *
   * @param getBindings this set is populated with the injector's dependencies.
   * @param injectMembersBindings this set is populated with the bindings for members injection
   *     performed separately from object graph construction. You can find these dependencies via
   *     either the constructor or the {@code members/} binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are no constructor dependencies, so getBindings stays empty and both bindings are
    // member bindings.
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying the
   * dependencies of all injected members in {@code type} and also first satisfying the
   * dependencies of {@code type}'s supertypes.
   *
   * @param object An object of type T, with members to be injected.
   */
  @Override
  public void injectMembers(SocialLinkActivity object) {
    // appContainer is assigned before BaseActivity's members. Injection must finish before
    // onCreate reads appContainer.
    object.appContainer = appContainer.get();
    supertype.injectMembers(object);
  }

  /**
   * Returns a fully-injected instance of this binding's type. The returned instance must not be
   * reused. That is, each call to {@code get()} must return a new instance with new field and
   * method injections.
   */
  @Override
  public SocialLinkActivity get() {
    // Uses the no-argument constructor. All dependencies come from field injection.
    SocialLinkActivity result = new SocialLinkActivity();
    injectMembers(result);
    return result;
  }

}
