/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/** The interstitial video of a won bid: it loads by the bid's token. */
public final class WindBiddingInterstitialAd {

    private final WindInterstitialAd ad;

    public WindBiddingInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.ad = new WindInterstitialAd(activity, request);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        ad.setWindInterstitialAdListener(listener);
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
