package com.obraren.sceneadsdk.gdtcore.apk;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;

/**
 * Tells whether an app that a GDT ad downloaded (an apk in the app's "gdt_apk" folder) waits to be
 * installed.
 */
public final class GdtApkHelper {

    private GdtApkHelper() {
    }

    public static void checkApkType(GdtApkTypeCallback callback) {
        Context context = SceneAdSdk.getApplication();
        File[] apks = new File(context.getFilesDir(), "gdt_apk").listFiles((dir, name) -> name.endsWith(".apk"));
        callback.onTypeResult(apks == null || apks.length == 0 ? GdtApkType.Type.NO_APP : GdtApkType.Type.NOT_INSTALLED);
    }
}
