/*
 * Stand-in for Baidu's content SDK, a closed content service: its landing page's setting to show
 * over the lock screen.
 */
package com.baidu.mobads.sdk.api;

public final class AppActivity {

    private static boolean showWhenLocked;

    private AppActivity() {
    }

    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
