package com.allelor.sprouter.view.sociallink;

import androidx.fragment.app.Fragment;

import com.allelor.module_commons.prefs.StringPreference;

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
public final class WebFragment$$InjectAdapter extends Binding<WebFragment> implements Provider<WebFragment>, MembersInjector<WebFragment> {
  private Binding<StringPreference> accessToken;
  private Binding<String> webUrl;
  private Binding<androidx.fragment.app.Fragment> supertype;

  public WebFragment$$InjectAdapter() {
    // false means not singleton. Each get() returns a new WebFragment.
    super("com.allelor.sprouter.view.sociallink.WebFragment", "members/com.allelor.sprouter.view.sociallink.WebFragment", false, WebFragment.class);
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
    // Qualified keys. The @AccessToken() and @WebUrl() prefixes must match the providing bindings
    // exactly.
    accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", WebFragment.class, getClass().getClassLoader());
    webUrl = (Binding<String>) linker.requestBinding("@com.allelor.sprouter.modules.names.WebUrl()/java.lang.String", WebFragment.class, getClass().getClassLoader());
    // false lets Fragment have no injectable members. true allows it as a library binding.
    supertype = (Binding<androidx.fragment.app.Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", WebFragment.class, getClass().getClassLoader(), false, true);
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
    // WebFragment has only field dependencies, so getBindings stays empty.
    injectMembersBindings.add(accessToken);
    injectMembersBindings.add(webUrl);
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
  public void injectMembers(WebFragment object) {
    // Own fields are set before Fragment's members. Both must be in place before onCreateView
    // builds the URL.
    object.accessToken = accessToken.get();
    object.webUrl = webUrl.get();
    supertype.injectMembers(object);
  }

  /**
   * Returns a fully-injected instance of this binding's type. The returned instance must not be
   * reused. That is, each call to {@code get()} must return a new instance with new field and
   * method injections.
   */
  @Override
  public WebFragment get() {
    // A fragment made here has no arguments set. WebFragmentBuilder.build() is the path that
    // supplies slug.
    WebFragment result = new WebFragment();
    injectMembers(result);
    return result;
  }

}
