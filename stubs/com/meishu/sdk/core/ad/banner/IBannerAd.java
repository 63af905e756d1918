/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.loader.StandIn;

/** A banner: exposed once on screen; a click on it is a click; its close button closes it. */
public final class IBannerAd {

    private final FrameLayout view;

    private final TextView closeButton;

    private InteractionListener interactionListener;

    IBannerAd(Context context, String posId, BannerAdListener listener) {
        view = new FrameLayout(context);
        View ad = StandIn.placeholder(context, posId);
        ad.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked();
            }
        });
        view.addView(ad);
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onAdClosed();
        });
        view.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setCloseButtonVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sizes the banner to the container; a container not laid out yet leaves it as it is. */
    public void setWidthAndHeight(int width, int height) {
        if (width > 0 && height > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    public View getAdView() {
        return view;
    }
}
