/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

/** The interstitial video of a won bid: it loads by the bid's token. */
public final class MBBidInterstitialVideoHandler extends MBInterstitialVideoHandler {

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void showFromBid() {
        show();
    }
}
