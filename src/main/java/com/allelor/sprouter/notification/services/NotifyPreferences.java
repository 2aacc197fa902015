/*
 * Keeps a group id under "notify_push", a device id under "notify_deviceid" and a list of deleted
 * ids under "notify_deleted_ids", all in one private preferences file held in static fields.
 * Setters write with apply(), so getters see the value at once while the disk write runs in the
 * background. Each setter returns its argument so callers can store and use it in one expression.
 */
package com.allelor.sprouter.notification.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.allelor.module_commons.prefs.StringArrayPreference;

/**
 * Static store for push identifiers in the "com.allelor.notify" preferences file. initialize
 * must run before any other method, since they all dereference sharedPreferences.
 */
class NotifyPreferences {

    private static SharedPreferences sharedPreferences;
    private static StringArrayPreference deletedIdsPref;

    static void initialize(Context context) {
        sharedPreferences = context.getSharedPreferences("com.allelor.notify",
                Context.MODE_PRIVATE);
    }

    static String setGroupId(String groupId) {
        sharedPreferences.edit().putString("notify_push", groupId).apply();
        return groupId;
    }

    static String getGroupId() {
        return sharedPreferences.getString("notify_push", null);
    }

    static void deleteGroupId() {
        sharedPreferences.edit().remove("notify_push").apply();
    }

    static String setDeviceId(String deviceId) {
        sharedPreferences.edit().putString("notify_deviceid", deviceId).apply();
        return deviceId;
    }

    static String getDeviceId() {
        return sharedPreferences.getString("notify_deviceid", null);
    }

    static void deleteDeviceId() {
        sharedPreferences.edit().remove("notify_deviceid").apply();
    }

    /**
     * Built on the first call and reused afterwards, wrapping whichever SharedPreferences instance
     * was set at that moment.
     */
    static StringArrayPreference getDeletedIdsPref() {
        if(deletedIdsPref == null) {
            deletedIdsPref = new StringArrayPreference(sharedPreferences, "notify_deleted_ids");
        }
        return deletedIdsPref;
    }
}
