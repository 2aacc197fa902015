/*
 * Saves and restores the presenter's user field in a Bundle with Icepick, converting the User
 * through a ParcelerBundler registered under the key "user".
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.os.Bundle;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PostHistoryPresenter$$Icepick<T extends com.allelor.sprouter.view.posting.postHistory.PostHistoryPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.allelor.sprouter.view.posting.postHistory.PostHistoryPresenter$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("user", new ParcelerBundler());
  }

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so both this field and the superclass state are left
    // as they are.
    if (state == null) return;
    target.user = H.<User>getWithBundler(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "user", target.user);
  }
}
