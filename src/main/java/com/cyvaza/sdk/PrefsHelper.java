/*
 * Reads and writes strings in one private SharedPreferences file, "cyvaza_h5_game", looked up
 * again on each call. A put uses apply by default, which returns before the disk write; now=true
 * commits synchronously instead. A missing key reads as null unless a default is given.
 */
package com.cyvaza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The game part's preferences. */
final class PrefsHelper {

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cyvaza_h5_game", Context.MODE_PRIVATE);
    }

    static void put(Context context, String key, String value) {
        put(context, key, value, false);
    }

    /** now: written before this returns (commit), else in the background (apply). */
    static void put(Context context, String key, String value, boolean now) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(key, value);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    static void remove(Context context, String key) {
        // Removal always uses apply, so the key may still be on disk when this returns.
        prefs(context).edit().remove(key).apply();
    }
}
