/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final KsScene scene;

    private View view;

    private AdInteractionListener listener;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    /** The stand-in network bids no price. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's one view, as wide as the scene asked: shown once it is on screen, clickable. */
    public View getFeedView(Context context) {
        if (view == null) {
            view = StandIn.placeholder(context, scene.getPosId());
            view.setMinimumWidth(scene.getWidth());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return view;
    }
}
