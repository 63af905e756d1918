package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service that puts itself in the foreground: as a foreground service from Android 8 on.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static void startService(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // the system may refuse a start from the background
        }
    }
}
