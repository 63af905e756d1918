/*
 * Keeps at most one tip on screen: showing a new tip cancels the current one first.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.widget.Toast;

/**
 * The tip that floats over a playing reward video (the screen's AdWorkerParams.videoTips).
 */
public final class VideoAdFloatController {

    private static volatile VideoAdFloatController instance;

    private final Context context;

    private Toast tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        return instance;
    }

    public void showTip(String text) {
        hideTip();
        // Null or empty text only hides the current tip, so passing it clears the tip.
        if (text != null && !text.isEmpty()) {
            // A Toast must be made on a thread with a Looper, normally the main thread;
            // LENGTH_LONG lets the tip fade on its own if hideTip is never called.
            tip = Toast.makeText(context, text, Toast.LENGTH_LONG);
            tip.show();
        }
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
