/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.HashMap;

/** The reward video of a won bid: it loads by the bid's token. */
public final class WindBiddingRewardedAd {

    private final WindRewardedVideoAd ad;

    public WindBiddingRewardedAd(Activity activity, WindRewardAdRequest request) {
        this.ad = new WindRewardedVideoAd(activity, request);
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        ad.setWindRewardedVideoAdListener(listener);
    }

    public void loadAd(String token) {
        ad.loadAd();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ad.show(activity, options);
    }
}
