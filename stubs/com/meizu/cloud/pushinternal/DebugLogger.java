/*
 * Stand-in for the Meizu push SDK's debug log (a closed vendor service): writes to logcat.
 */
package com.meizu.cloud.pushinternal;

import android.util.Log;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
