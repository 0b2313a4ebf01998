package com.fendalor.delivery.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the app in one SharedPreferences file. Objects are stored as JSON and read
 * back with MyGsonUtils.
 */
public class PreferencesUtils {
    private static PreferencesUtils instance;
    private final SharedPreferences sp;

    private PreferencesUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesUtils get(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils(context);
        }
        return instance;
    }

    /**
     * Returns null for a key never stored or cleared.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stores object as JSON under key. A null object removes the key, so getString returns null.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            sp.edit().remove(key).apply();
        } else {
            put(key, MyGsonUtils.toJson(object));
        }
    }
}
