/*
 * Saves the presenter's type, user and connections fields into an Android Bundle and reads them
 * back, so they survive the host being recreated. Each field is stored under its own key through a
 * ParcelerBundler registered in the static map. save writes the superclass state first, and
 * restore reads these fields before handing off to the superclass.
 */
package com.allelor.sprouter.view.globalSearch.list;

import android.os.Bundle;

import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
@SuppressWarnings({ "unchecked"})
public class GlobalSearchPresenter$$Icepick<T extends GlobalSearchPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  // Keys given to H are resolved against this class-specific prefix and the BUNDLERS map.
  private static final Injector.Helper H = new Injector.Helper("com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter$$Icepick.", BUNDLERS);

  static {
    BUNDLERS.put("type", new ParcelerBundler<>());
    BUNDLERS.put("user", new ParcelerBundler<>());
    BUNDLERS.put("connections", new ParcelerBundler<>());
  }

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the target keeps its current field values.
    if (state == null) {
      return;
    }
    target.type = H.getWithBundler(state, "type");
    target.user = H.getWithBundler(state, "user");
    target.connections = H.getWithBundler(state, "connections");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "type", target.type);
    H.putWithBundler(state, "user", target.user);
    H.putWithBundler(state, "connections", target.connections);
  }
}
