/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class MBridgeSDK {

    private WeakReference<Activity> dialogActivity = new WeakReference<>(null);

    MBridgeSDK() {
    }

    /** The screen that the network's dialogs (downloads) open on. */
    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        dialogActivity = activity;
    }
}
