/*
 * Saves and restores NotificationsPresenter's notifications list in a Bundle, under a key prefixed
 * with this class's name, converting it with ParcelerBundler. restore does nothing for a null
 * bundle. Otherwise it sets the field and then lets the superclass restore its own state. save
 * calls the superclass first and then stores the list.
 */
package com.allelor.sprouter.view.notifications;

import android.os.Bundle;

import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.utils.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A code generated {@link Injector.Object} that saves and restores the state for a target class.
 */
public class NotificationsPresenter$$Icepick<T extends NotificationsPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H;

  static {
    // Registers ParcelerBundler under the field name, so the list is converted through it in both
    // directions.
    BUNDLERS.put("notifications", new ParcelerBundler<List<Notification>>());
    H = new Injector.Helper("com.allelor.sprouter.view.notifications.NotificationsPresenter$$Icepick.", BUNDLERS);
  }

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.notifications = (List<Notification>)H.getWithBundler(state, "notifications");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "notifications", target.notifications);
  }
}
