package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.utils.graphics.ScreenUtils;

/**
 * Sizes a page's stand-in for the status bar to the bar's height.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setupStatusBar(Context context, View statusBar) {
        if (context == null || statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(context.getResources());
        statusBar.setLayoutParams(params);
    }
}
