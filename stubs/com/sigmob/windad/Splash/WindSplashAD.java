/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;

public final class WindSplashAD {

    private final Activity activity;

    private final WindSplashAdRequest request;

    private final WindSplashADListener listener;

    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (StandIn.missing(id)) {
                listener.onSplashAdFailToLoad(StandIn.noPlacement(), id);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the splash in the container; it runs its time and closes (and hides, unless told not to). */
    public void showAd(ViewGroup container) {
        ready = false;
        View view = StandIn.placeholder(activity, request.getPlacementId());
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        container.addView(view);
        StandIn.post(() -> {
            listener.onSplashAdSuccessPresent();
            if (!request.isDisableAutoHideAd()) {
                container.removeView(view);
            }
            listener.onSplashClosed();
        });
    }
}
