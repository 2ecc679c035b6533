/*
 * Reads and writes single values in the private "settings" preferences file. The typed getter or
 * setter is chosen from the runtime type of the default or the value. Float, Integer and Boolean
 * get their own methods, and anything else is treated as a String.
 */
package com.belrelio.peacebell.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept on the device; a value's type follows its default.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Callers cast the result back: get(context, "k", 0) returns an Integer. A key stored under a
     * different type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences prefs = prefs(context);
        if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        }
        // A null default or any other type lands here; a non-String such as a Long throws
        // ClassCastException on the cast.
        return prefs.getString(key, (String) def);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes in the background, and the new value is visible to get at once.
        editor.apply();
    }
}
