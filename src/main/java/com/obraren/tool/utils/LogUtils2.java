/*
 * Writes debug and info lines to logcat through d and i, which drop every message while the shared
 * logEnabled flag is off; both log overloads and logDebug route to d, and logInfo to i. The flag
 * starts false, so nothing is written until setLogEnabled(true) or setDebug(false) runs.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * The tool modules' log: writes to logcat while logging is on, nothing otherwise.
 */
public final class LogUtils2 {

    private static final String DEFAULT_TAG = "tool";

    /**
     * Volatile, so a switch made on one thread is seen by loggers on any other.
     */
    private static volatile boolean logEnabled;

    private LogUtils2() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Silent mode turns the log off. */
    public static void setDebug(boolean silent) {
        logEnabled = !silent;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
