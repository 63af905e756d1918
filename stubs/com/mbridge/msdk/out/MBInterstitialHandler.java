/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.StandIn;

import java.util.Map;

/** An interstitial: preloaded, then shown over the screen and closed by the user. */
public final class MBInterstitialHandler {

    private final MBridgeIds ids;

    private InterstitialListener listener;

    private boolean ready;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        String placementId = (String) properties.get(MBridgeConstans.PLACEMENT_ID);
        this.ids = new MBridgeIds(placementId, placementId);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        StandIn.post(() -> {
            if (StandIn.missing(ids.getPlacementId())) {
                listener.onInterstitialLoadFail(ids, "no placement id");
                return;
            }
            ready = true;
            listener.onInterstitialLoadSuccess(ids);
        });
    }

    public void show() {
        StandIn.post(() -> {
            if (!ready) {
                listener.onInterstitialShowFail(ids, "not loaded");
                return;
            }
            ready = false;
            listener.onInterstitialShowSuccess(ids);
            listener.onInterstitialClosed(ids);
        });
    }
}
