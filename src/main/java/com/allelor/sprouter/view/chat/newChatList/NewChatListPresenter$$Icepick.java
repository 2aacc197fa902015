/*
 * Saves and restores the presenter's type, user and followUsersList fields in an Android Bundle
 * through Icepick, using ParcelerBundler for each. save writes the superclass state first and then
 * the three fields; restore reads them back under the same keys and then hands off to the
 * superclass.
 */
package com.allelor.sprouter.view.chat.newChatList;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Retaining state for com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter. */
public class NewChatListPresenter$$Icepick<T extends NewChatListPresenter> extends Injector.Object<T> {
  /**
   * Maps each saved field name to its bundler; the keys must match the strings passed to H in save
   * and restore.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H
      = new Injector.Helper("com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("type", new ParcelerBundler<>());
    BUNDLERS.put("user", new ParcelerBundler<>());
    BUNDLERS.put("followUsersList", new ParcelerBundler<>());
  }

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values.
    if (state == null) return;
    target.type = H.getWithBundler(state, "type");
    target.user = H.getWithBundler(state, "user");
    target.followUsersList = H.getWithBundler(state, "followUsersList");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "type", target.type);
    H.putWithBundler(state, "user", target.user);
    H.putWithBundler(state, "followUsersList", target.followUsersList);
  }
}
