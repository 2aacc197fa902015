/*
 * Saves and restores FollowersPresenter's user field in an Android Bundle through Icepick,
 * encoding the User value with ParcelerBundler under the key "user".
 */
package com.allelor.sprouter.view.followList.followers;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FollowersPresenter$$Icepick<T extends FollowersPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.allelor.sprouter.view.followList.followers.FollowersPresenter$$Icepick.", BUNDLERS);

  static {
    BUNDLERS.put("user", new ParcelerBundler<User>());
  }

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the user field and the superclass state are both
    // left as they are.
    if (state == null) return;
    target.user = (User) HELPER.getWithBundler(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putWithBundler(state, "user", target.user);
  }
}
