/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.StandIn;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** An interstitial video: the ad, then its video, loads; shown, it plays through and closes. */
public class MBInterstitialVideoHandler {

    private final MBridgeIds ids;

    private InterstitialVideoListener listener;

    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.missing(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, "no unit id");
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        StandIn.post(() -> {
            RewardInfo info = new RewardInfo(true, 0);
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdCloseWithIVReward(ids, info);
            listener.onAdClose(ids, info);
        });
    }
}
