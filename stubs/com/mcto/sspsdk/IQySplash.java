/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A splash: the ad over the app's logo; it shows once on screen, then runs its time out. */
public final class IQySplash {

    public interface IAdInteractionListener {
        void onAdSkip();

        void onAdClick();

        void onAdShow();

        void onAdTimeOver();
    }

    private final LinearLayout view;

    private IAdInteractionListener listener;

    IQySplash(Context context, QyAdSlot slot) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        View ad = StandIn.placeholder(context, slot.getCodeId());
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addView(ad);
        if (slot.getSplashLogo() != 0) {
            ImageView logo = new ImageView(context);
            logo.setImageResource(slot.getSplashLogo());
            view.addView(logo);
        }
        StandIn.onAttach(view, () -> StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdTimeOver();
            }
        }));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }
}
