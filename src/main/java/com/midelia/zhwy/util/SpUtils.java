/*
 * Reads and writes single values in the app's private preferences file named by NAME, and sp opens
 * that file anew on every call. Typed put and get helpers sit beside two generic ones, which
 * choose the preference type from the runtime class of the value or of the default. clern empties
 * the whole file.
 */
package com.midelia.zhwy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values of the app in one shared preferences file.
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes the file in the background and returns at once, and later reads in this
        // process see the new value straight away.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** Stores {@code value} under its own type (String, Integer, Boolean, Float, Long; else its text). */
    public static void putSharedPreferences(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value, or a type not tested here such as Double, falls to the string branch, so
        // 1.5d is stored as the text 1.5.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads {@code key} as the type of {@code defValue}. */
    public static Object getSharedPreferences(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // A key must be read with a default of the type it was stored under; reading an int key
        // with a String default throws ClassCastException.
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }

    /** Clears every value. */
    public static void clern(Context context) {
        sp(context).edit().clear().apply();
    }
}
