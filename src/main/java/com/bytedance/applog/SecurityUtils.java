package com.bytedance.applog;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * New-user mode: the app was installed less than a day ago and never updated.
 */
public final class SecurityUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private SecurityUtils() {
    }

    public static boolean isNewUserMode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime
                    && System.currentTimeMillis() - info.firstInstallTime < DAY_MS;
        } catch (Exception e) {
            return false;
        }
    }
}
