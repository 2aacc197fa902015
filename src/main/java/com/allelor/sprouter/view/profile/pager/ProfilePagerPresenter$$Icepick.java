/*
 * Saves and restores ProfilePagerPresenter's user field in a Bundle under the key "user",
 * parcelling it with ParcelerBundler. Save runs the superclass first and then writes the user.
 * Restore does nothing for a null bundle; otherwise it reads the user and then restores the
 * superclass state.
 */
package com.allelor.sprouter.view.profile.pager;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfilePagerPresenter$$Icepick<T extends ProfilePagerPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.allelor.sprouter.view.profile.pager.ProfilePagerPresenter$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("user", new ParcelerBundler<User>());
  }
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.user = H.<User>getWithBundler(state, "user");
    super.restore(target, state);
  }
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "user", target.user);
  }
}
