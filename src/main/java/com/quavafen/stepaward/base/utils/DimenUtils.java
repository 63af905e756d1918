package com.quavafen.stepaward.base.utils;

import android.content.res.Resources;

/** Sizes in dp turned into pixels of the screen. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
