/*
 * Starts NotificationService with startForegroundService on Android O and later and startService
 * below O, swallowing any exception the start throws; startIfNotRunning adds a check that skips
 * the start when the service already runs.
 */
package com.seltalia.flowbox.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.KeepAliveHelper;
import unnamed.ServiceUtils;

public class ServiceLauncher {
    /**
     * Start the foreground Notification service.
     *
     * @param context context
     */
    public static void startService(final Context context) {
        // Does nothing while KeepAliveHelper.enabled is true.
        if (KeepAliveHelper.enabled) return;
        final Intent intent = new Intent(context, NotificationService.class);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            try {
                context.startService(intent);
            } catch (Exception ignore) {

            }
        else
            try {
                // After this call the service must call startForeground promptly;
                // NotificationService.onCreate does so when it has a notification.
                context.startForegroundService(intent);
            } catch (Exception ignore) {

            }
    }

    /**
     * Start the foreground service if it is not running.
     *
     * @param context context
     */
    public static void startIfNotRunning(Context context) {
        if (context == null) return;
        // isStopped is set in onCreate and onDestroy; either it or ServiceUtils reporting the
        // service absent triggers a start.
        if (NotificationService.isStopped || !ServiceUtils.isServiceRunning(context, NotificationService.class.getName()))
            startService(context);
    }

}
