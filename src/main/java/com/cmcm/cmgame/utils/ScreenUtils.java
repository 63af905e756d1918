/*
 * Reads the screen width in pixels from the display metrics of the given context's resources.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

/** The screen's size in pixels. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
