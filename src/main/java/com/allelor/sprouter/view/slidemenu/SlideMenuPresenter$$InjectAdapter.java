package com.allelor.sprouter.view.slidemenu;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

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
public final class SlideMenuPresenter$$InjectAdapter extends Binding<SlideMenuPresenter> implements Provider<SlideMenuPresenter>, MembersInjector<SlideMenuPresenter> {
  private Binding<ISlideMenuView> viewBinding;
  private Binding<UserService> serviceBinding;
  private Binding<StringPreference> clientKeyBinding;
  private Binding<com.allelor.sprouter.view.BasePresenter> supertype;

  public SlideMenuPresenter$$InjectAdapter() {
    // The third argument, true, marks this binding as singleton, matching @Singleton on
    // SlideMenuPresenter.
    super("com.allelor.sprouter.view.slidemenu.SlideMenuPresenter", "members/com.allelor.sprouter.view.slidemenu.SlideMenuPresenter", true, SlideMenuPresenter.class);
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
    viewBinding = (Binding<ISlideMenuView>) linker.requestBinding("com.allelor.sprouter.view.slidemenu.ISlideMenuView", SlideMenuPresenter.class, getClass().getClassLoader());
    serviceBinding = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", SlideMenuPresenter.class, getClass().getClassLoader());
    // Qualified key. The @ClientKey() prefix must match the key of the providing binding exactly,
    // or linking fails.
    clientKeyBinding = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", SlideMenuPresenter.class, getClass().getClassLoader());
    // false lets BasePresenter have no @Inject members of its own. true allows the binding to be
    // requested as a library binding.
    supertype = (Binding<com.allelor.sprouter.view.BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SlideMenuPresenter.class, getClass().getClassLoader(), false, true);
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
    // Constructor arguments go into getBindings. The field and supertype bindings go into
    // injectMembersBindings, mirroring how get() and injectMembers() use them.
    getBindings.add(viewBinding);
    getBindings.add(serviceBinding);
    injectMembersBindings.add(clientKeyBinding);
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
  public void injectMembers(SlideMenuPresenter object) {
    // The subclass field is set first, then BasePresenter's members. Both are filled before get()
    // returns.
    object.clientKey = clientKeyBinding.get();
    supertype.injectMembers(object);
  }

  /**
   * Returns a fully-injected instance of this binding's type. The returned instance must not be
   * reused. That is, each call to {@code get()} must return a new instance with new field and
   * method injections.
   */
  @Override
  public SlideMenuPresenter get() {
    // Constructor arguments are resolved first. clientKey stays null until injectMembers runs on
    // the next line.
    SlideMenuPresenter result = new SlideMenuPresenter(viewBinding.get(), serviceBinding.get());
    injectMembers(result);
    return result;
  }

}
