/*
 * Tells the Dagger object graph how to supply a MediaActivity and fill its injected fields. attach
 * looks up the AppContainer binding and the BaseActivity members binding during linking.
 * injectMembers sets appContainer, then passes the same object to the BaseActivity binding so
 * inherited fields are filled too. get builds the activity with its no-argument constructor and
 * injects it, so attach must run before either.
 */
package com.allelor.sprouter.view.media;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MediaActivity$$InjectAdapter extends Binding<MediaActivity> implements Provider<MediaActivity>, MembersInjector<MediaActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<BaseActivity> supertype;

  public MediaActivity$$InjectAdapter() {
    super("com.allelor.sprouter.view.media.MediaActivity", "members/com.allelor.sprouter.view.media.MediaActivity", false, MediaActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", MediaActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", MediaActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set, not the get set, because they fill fields rather than
    // constructor arguments.
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MediaActivity get() {
    MediaActivity result = new MediaActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MediaActivity object) {
    object.appContainer = appContainer.get();
    supertype.injectMembers(object);
  }
}
