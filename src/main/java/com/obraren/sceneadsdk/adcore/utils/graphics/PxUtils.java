/*
 * Converts between pixels and dp using the system display density, rounding to the nearest whole
 * number.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * Pixels and dp of the device's display.
 */
public final class PxUtils {

    private PxUtils() {
    }

    public static int px2dip(float px) {
        // With density 2.0, 45 px gives 22.5, which rounds to 23 dp.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
