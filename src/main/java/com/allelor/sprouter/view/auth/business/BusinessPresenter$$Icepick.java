/*
 * Saves and restores BusinessPresenter's filePath in a Bundle through Icepick's helper, under a
 * key prefixed by this class name. restore ignores a null bundle and leaves the field as is; save
 * writes the superclass state first, while restore reads it last.
 */
package com.allelor.sprouter.view.auth.business;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BusinessPresenter$$Icepick<T extends BusinessPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.allelor.sprouter.view.auth.business.BusinessPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.filePath = H.getString(state, "filePath");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "filePath", target.filePath);
  }
}
