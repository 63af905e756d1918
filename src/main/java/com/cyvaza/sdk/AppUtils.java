/*
 * Static helpers that read the app's debuggable flag, whether an Activity is ending, and the
 * device's ANDROID_ID setting.
 */
package com.cyvaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/** The app's and the device's facts. */
final class AppUtils {

    private AppUtils() {
    }

    static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    static boolean isFinishing(Activity activity) {
        // A null activity counts as finishing, so late callbacks can bail out early. isDestroyed
        // is checked too, because isFinishing alone can be false for a destroyed Activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
