package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * Knows whether the sign (welfare) tab is on screen, for the sign-in timer.
 */
public final class SignTimerController {

    private static SignTimerController instance;

    private boolean signTabVisible;

    private SignTimerController() {
    }

    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
