/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.loader.StandIn;

public final class RewardVideoAd {

    private final RewardVideoAdListener listener;

    private InteractionListener interactionListener;

    RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /** Plays the video through: exposed, rewarded, then closed by the user. */
    public void showAd() {
        StandIn.post(() -> {
            listener.onAdExposure();
            listener.onReward();
            listener.onAdClosed();
        });
    }
}
