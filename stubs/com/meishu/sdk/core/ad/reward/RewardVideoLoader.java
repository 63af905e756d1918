/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.StandIn;

public final class RewardVideoLoader {

    private final String posId;

    private final RewardVideoAdListener listener;

    private boolean destroyed;

    public RewardVideoLoader(Context context, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads a video: loaded, cached, ready; or a platform error, then an error. */
    public void loadAd() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.missing(posId)) {
                listener.onAdPlatformError(new AdPlatformError(StandIn.ERROR_NO_POSITION_ID, "no position id"));
                listener.onAdError();
                return;
            }
            RewardVideoAd ad = new RewardVideoAd(listener);
            listener.onAdLoaded(ad);
            listener.onVideoCached();
            listener.onAdReady(ad);
        });
    }

    /** The price the ad won at, in cents: the stand-in holds no auction, so none. */
    public String eCPM() {
        return "";
    }

    public void destroy() {
        destroyed = true;
    }
}
