/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

/** The stand-in's own helper: the main thread, the placeholder view and the missing-id rule. */
public final class StandIn {

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    public static View placeholder(Context context, String label) {
        return AdStandIns.placeholder(context, label, Color.rgb(0xE5, 0x39, 0x35));
    }

    public static boolean missing(String unitId) {
        return unitId == null || unitId.isEmpty();
    }
}
