/*
 * Writes a throwable at error level under the PushClient tag with an empty message.
 */
package unnamed;

import android.util.Log;

/**
 * The push client's internal log.
 */
public final class ThriftLogger {

    private static final String TAG = "PushClient";

    private ThriftLogger() {
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
