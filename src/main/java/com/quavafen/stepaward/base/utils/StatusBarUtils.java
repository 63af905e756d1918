package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.utils.graphics.ScreenUtils;

/**
 * The status bar: a page's stand-in for it sized to the bar's height, or the bar see-through over
 * the screen, with dark icons on a light screen or light icons on a dark one.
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

    public static void setTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
