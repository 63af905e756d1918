package com.obraren.tool.utils;

import android.util.Log;

/**
 * The tool modules' error log: errors go to logcat always.
 */
public final class ToolLog {

    private static final String TAG = "tool";

    private ToolLog() {
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
