/*
 * What the stand-ins of the vendors' push services share (the services can't be had here): the
 * main thread they answer on, and the registration ids they hand out, made from the request.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushStandIns {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PushStandIns() {
    }

    /** Answers later on the main thread, as the push services do. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** A registration id for this request: the same request gets the same id. */
    public static String regId(String vendor, String... request) {
        String key = vendor + ':' + String.join(":", request);
        return vendor + '_' + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
