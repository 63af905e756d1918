/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

/** The stand-in's own helper: the main thread, the placeholder view and the missing-id rule. */
public final class StandIn {

    public static final int ERROR_NO_PLACEMENT = 600100;

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    public static View placeholder(Context context, String label) {
        return AdStandIns.placeholder(context, label, Color.rgb(0x43, 0xA0, 0x47));
    }

    public static boolean missing(String placementId) {
        return placementId == null || placementId.isEmpty();
    }

    public static WindAdError noPlacement() {
        return new WindAdError(ERROR_NO_PLACEMENT, "no placement id");
    }
}
