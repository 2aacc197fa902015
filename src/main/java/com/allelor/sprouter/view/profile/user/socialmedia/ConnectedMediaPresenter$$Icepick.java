/*
 * Saves ConnectedMediaPresenter's user field into a Bundle under the key "user" and restores it
 * from there, using a Parceler-based bundler registered for that key.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ConnectedMediaPresenter$$Icepick<T extends ConnectedMediaPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaPresenter$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("user", new ParcelerBundler<User>());
  }
  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so user keeps its current value.
    if (state == null) {
      return;
    }
    target.user = (com.allelor.sprouter.data.model.User) H.getWithBundler(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before user and restored after it.
    super.save(target, state);
    H.putWithBundler(state, "user", target.user);
  }
}
