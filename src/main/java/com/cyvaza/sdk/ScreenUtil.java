/*
 * Reads metrics from the system Resources rather than an app context. A tablet has a smallest
 * width of at least 600dp; dpToPx rounds, so 10dp at density 2.75 gives 28px.
 */
package com.cyvaza.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;

/** The screen's size, in dp where not said otherwise. */
final class ScreenUtil {

    private ScreenUtil() {
    }

    static boolean isTablet() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    static int screenWidth() {
        return Resources.getSystem().getConfiguration().screenWidthDp;
    }
}
