/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video through: started, ended, then closed by the user. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
