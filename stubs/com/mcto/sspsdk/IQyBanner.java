/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

/** A banner of one image: rendered and shown once on screen; a click on it is a click. */
public final class IQyBanner {

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdComplete();

        void onAdStart();

        void onAdStop();

        void onAdClose();

        void onAdPlayError();

        void onRenderSuccess();
    }

    private final View view;

    private IAdInteractionListener listener;

    IQyBanner(Context context, QyAdSlot slot) {
        view = StandIn.placeholder(context, slot.getCodeId());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        StandIn.onAttach(view, () -> {
            if (listener != null) {
                listener.onRenderSuccess();
                listener.onAdShow();
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void setBannerInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The banner's material: the stand-in's is an image, never a video. */
    public String getRenderType() {
        return "image";
    }

    public void destroy() {
        listener = null;
    }
}
