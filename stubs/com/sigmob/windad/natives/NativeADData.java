/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.natives;

/** One native ad: its texts; its video plays, pauses and ends with the ad. */
public final class NativeADData {

    private final String placementId;

    private final int index;

    private boolean playing;

    NativeADData(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + placementId + " #" + index;
    }

    public String getDesc() {
        return "Sigmob stand-in ad";
    }

    public void resumeVideo() {
        playing = true;
    }

    public void pauseVideo() {
        playing = false;
    }

    public void destroy() {
        playing = false;
    }
}
