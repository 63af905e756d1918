/*
 * Null-tolerant view helpers: one makes a view visible, the other detaches it from its parent
 * group.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the ad SDK.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the view is null or its parent is not a ViewGroup; once detached, the view
     * can be added to another parent.
     */
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
