package com.allelor.module_commons.prefs;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One String[] key in a SharedPreferences file, stored as a JSON array so that order, duplicates
 * and any character in the values are kept.
 */
public class StringArrayPreference {

    private final SharedPreferences preferences;
    private final String key;

    public StringArrayPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * Returns the stored values, or an empty array when the key is not set or unreadable.
     */
    public String[] get() {
        String stored = preferences.getString(key, null);
        if (stored == null) return new String[0];
        try {
            JSONArray array = new JSONArray(stored);
            String[] values = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                values[i] = array.isNull(i) ? null : array.getString(i);
            }
            return values;
        } catch (JSONException e) {
            return new String[0];
        }
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(String[] values) {
        if (values == null) {
            delete();
            return;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value == null ? JSONObject.NULL : value);
        }
        preferences.edit().putString(key, array.toString()).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
