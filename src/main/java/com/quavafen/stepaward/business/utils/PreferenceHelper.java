package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences (one SharedPreferences file): puts gather in an edit until apply() saves
 * them.
 */
public final class PreferenceHelper {

    private static final String NAME = "app_preferences";

    private final SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private PreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** A handle on the preferences of the context's application. */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(key, value);
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
