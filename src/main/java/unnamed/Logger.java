/*
 * Debug and error output under the tag "infoc"; it stays silent until the static enabled flag is
 * set.
 */
package unnamed;

import android.util.Log;

/**
 * The record client's log, written while it is enabled.
 */
public final class Logger {

    private static final String TAG = "infoc";

    /**
     * Volatile, so a flag switched on one thread is seen by logging calls on other threads.
     */
    public static volatile boolean enabled;

    private Logger() {
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void error(Throwable t) {
        if (enabled) {
            // A throwable with no message logs the text "null" and still attaches its stack trace.
            Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }
}
