package com.bytedance.applog;

import android.util.Log;

/**
 * The event log's debug log: to the config's logger when one is set, else to logcat.
 */
public final class DebugLog {
    public static volatile boolean enabled;
    static volatile Logger logger;

    private DebugLog() {
    }

    public static void log(String msg, Throwable t) {
        Logger l = logger;
        if (l != null) {
            l.log(msg, t);
        } else {
            Log.d("AppLog", msg, t);
        }
    }
}
