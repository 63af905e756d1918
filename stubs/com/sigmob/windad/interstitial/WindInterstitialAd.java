/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.StandIn;

import java.util.HashMap;

public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;

    private WindInterstitialAdListener listener;

    private boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (StandIn.missing(id)) {
                listener.onInterstitialAdLoadError(StandIn.noPlacement(), id);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the video through: started, ended, then closed. */
    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdPlayStart(id);
            listener.onInterstitialAdPlayEnd(id);
            listener.onInterstitialAdClosed(id);
        });
    }
}
