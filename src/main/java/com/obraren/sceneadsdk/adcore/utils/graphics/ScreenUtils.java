/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * Sizes of the screen's parts.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform defines no such resource, and the height is then
        // reported as 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
