/*
 * Wraps the default SharedPreferences in typed put and get calls. Every write opens its own editor
 * and commits it, so the value is written before the call returns. Every read fetches the
 * preferences again through prefs().
 */
package com.ixmedor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's local key-value state (token, userinfo, guideSteps, ...), kept in the same default
 * SharedPreferences file that PrefsHelper reads and writes, so it outlives the process.
 */
public class SpUtils {

    /**
     * Each call asks PreferenceManager for the default file of the context's package; no handle is
     * cached in this class.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stores an Integer as an int (so getInt reads it back) and any other value as its text.
     */
    public static void put(Context context, String key, Object value) {
        if (value instanceof Integer) {
            putInt(context, key, (Integer) value);
        } else {
            // A null value reaches putString as null, which SharedPreferences treats as a remove,
            // so a later getString returns its default. A Boolean or Long is stored as text, such
            // as "true", so read it back with getString.
            putString(context, key, value == null ? null : value.toString());
        }
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Expects a value that was stored as an int, as put does for an Integer. A key that put wrote
     * as text does not read back through this method.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        // Removing an absent key changes nothing. Afterwards, every getter returns its default and
        // contains is false.
        prefs(context).edit().remove(key).commit();
    }
}
