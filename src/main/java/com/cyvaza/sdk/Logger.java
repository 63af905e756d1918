package com.cyvaza.sdk;

import android.util.Log;

/** The game part's log, with "{}" placeholders. */
final class Logger {

    private Logger() {
    }

    static void i(String tag, String format, Object... args) {
        Log.i(tag, PackageManagerProxy.format(format, args));
    }

    static void e(String tag, String format, Object... args) {
        Log.e(tag, PackageManagerProxy.format(String.valueOf(format), args));
    }
}
