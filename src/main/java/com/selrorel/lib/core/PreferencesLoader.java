package com.selrorel.lib.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: strings, and objects kept as their JSON. {@link #init(Context)} is
 * called once by the application before anything is read or written.
 */
public class PreferencesLoader {

    private static final String NAME = "selrorel_app_preferences";
    private static final Gson GSON = new Gson();
    private static AppPreferences appPreferences;

    public static void init(Context context) {
        // The application context keeps the static store from holding an activity.
        appPreferences = new AppPreferences(context.getApplicationContext()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public static AppPreferences getAppPreferences() {
        return appPreferences;
    }

    /** Stores {@code object} under {@code key} as JSON; a null object removes the key. */
    public static void setObject(String key, Object object) {
        if (object == null) {
            appPreferences.remove(key);
        } else {
            // Stored as JSON. getObject turns it back into the class it is asked for.
            appPreferences.put(key, GSON.toJson(object));
        }
    }

    /** The object stored under {@code key}, or null when there is none. */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = appPreferences.getString(key, null);
        // A key holding text that is not JSON for clazz makes Gson throw.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    /** String values of the store. */
    public static class AppPreferences {
        private final SharedPreferences preferences;

        AppPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void put(String key, String value) {
            // apply() writes to disk in the background. Reads through the same preferences see the
            // value at once.
            preferences.edit().putString(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }
}
