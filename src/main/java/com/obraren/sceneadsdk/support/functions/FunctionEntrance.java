package com.obraren.sceneadsdk.support.functions;

import android.content.Context;

import unnamed.WebPageLauncher;

/**
 * Entrances to the SDK's own pages.
 */
public final class FunctionEntrance {

    /** The user-feedback page on the backend's host. */
    private static final String FEEDBACK_PAGE = "feedback";

    private FunctionEntrance() {
    }

    public static void launchUserFeedBackActivity(Context context) {
        WebPageLauncher.launchEncodedWebPage(context, FEEDBACK_PAGE, false, "");
    }
}
