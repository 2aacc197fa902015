package com.allelor.sprouter.view.chat;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of MessageActivity and injects its members.
 * Injections of supertypes are delegated to BaseActivity$$InjectAdapter.
 *
 */
public final class MessageActivity$$InjectAdapter extends Binding<MessageActivity> implements Provider<MessageActivity>, MembersInjector<MessageActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<BaseActivity> supertype;

  /**
   * The first key serves provision, the second members injection; false means instances are not
   * singletons.
   */
  public MessageActivity$$InjectAdapter() {
    super("com.allelor.sprouter.view.chat.MessageActivity", "members/com.allelor.sprouter.view.chat.MessageActivity", false, MessageActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", MessageActivity.class, getClass().getClassLoader());
    // mustHaveInjections is false, so BaseActivity links even with no @Inject fields; library true
    // keeps the binding from being reported as unused.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", MessageActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies; getBindings stays empty because the no-argument
    // constructor needs nothing.
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<MessageActivity>}.
   */
  @Override
  public MessageActivity get() {
    // A no-argument construction followed by field injection, the same path as injecting an
    // existing instance.
    MessageActivity result = new MessageActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<MessageActivity>}.
   */
  @Override
  public void injectMembers(MessageActivity object) {
    // This class's field is set first, then BaseActivity's fields through the supertype binding.
    object.appContainer = appContainer.get();
    supertype.injectMembers(object);
  }

}
