/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

/** A native ad: its material, which the app renders itself. */
public final class KsNativeAd {

    private final KsScene scene;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    public String getAdDescription() {
        return "Stand-in native ad " + scene.getPosId();
    }

    /** The stand-in network bids no price. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }
}
