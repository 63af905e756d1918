/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener listener;

    private boolean shown;

    KsRewardVideoAd() {
    }

    /** Whether the ad can still be shown: once only. */
    public boolean isAdEnable() {
        return !shown;
    }

    /** The stand-in network bids no price. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video through: started, ended, reward verified, then closed by the user. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }
}
