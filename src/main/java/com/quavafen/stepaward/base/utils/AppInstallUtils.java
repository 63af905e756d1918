package com.quavafen.stepaward.base.utils;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import java.io.File;

/**
 * Installs a downloaded apk and opens an installed app.
 */
public final class AppInstallUtils {

    private AppInstallUtils() {
    }

    public static boolean launchApp(Context context, String packageName) {
        return AppUtils.launchApp(context, packageName);
    }

    /** Opens the system installer on the apk at the path. */
    public static boolean installApk(String path, Context context) {
        return AppUtils.gotoInstall(context, new File(path));
    }
}
