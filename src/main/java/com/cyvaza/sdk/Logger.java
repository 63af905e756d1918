/*
 * Sends info and error lines to Android's log, filling "{}" placeholders through
 * StringUtils.format; e turns a null format into "null".
 */
package com.cyvaza.sdk;

import android.util.Log;

/** The game part's log, with "{}" placeholders. */
final class Logger {

    private Logger() {
    }

    static void i(String tag, String format, Object... args) {
        Log.i(tag, StringUtils.format(format, args));
    }

    static void e(String tag, String format, Object... args) {
        Log.e(tag, StringUtils.format(String.valueOf(format), args));
    }
}
