/*
 * Saves and restores the presenter's user field through an Android Bundle with Icepick, converting
 * it with ParcelerBundler under the key "user" and the helper's class-name prefix. save writes the
 * superclass state first, then user; restore returns at once on a null bundle.
 */
package com.allelor.sprouter.view.profile.chat;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfileChatPresenter$$Icepick<T extends ProfileChatPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  static {
    BUNDLERS.put("user", new ParcelerBundler<User>());
    H = new Injector.Helper("com.allelor.sprouter.view.profile.chat.ProfileChatPresenter$$Icepick.", BUNDLERS);
  }

  private static final Injector.Helper H;

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so user and any superclass state are left untouched.
    if (state == null) return;
    target.user = H.getWithBundler(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "user", target.user);
  }


}
