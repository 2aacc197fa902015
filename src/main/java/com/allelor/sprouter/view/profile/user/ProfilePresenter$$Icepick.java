/*
 * Saves the presenter's user field into an Android Bundle and reads it back, running the value
 * through ParcelerBundler under the key "user" joined to a class-name prefix; restore leaves the
 * target untouched when the bundle is null.
 */
package com.allelor.sprouter.view.profile.user;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter$$Icepick<T extends ProfilePresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;
  static {
    BUNDLERS.put("user", new ParcelerBundler());
    H = new Injector.Helper("com.allelor.sprouter.view.profile.user.ProfilePresenter$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.user = H.getWithBundler(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "user", target.user);
  }
}
