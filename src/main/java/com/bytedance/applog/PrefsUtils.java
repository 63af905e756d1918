/*
 * Writes one string preference with apply, and joins a prefix and a name into a key by appending
 * to the given builder, which is not cleared first.
 */
package com.bytedance.applog;

import android.content.SharedPreferences;

/**
 * The event log's preference helpers.
 */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String key(StringBuilder builder, String prefix, String name) {
        return builder.append(prefix).append(name).toString();
    }
}
