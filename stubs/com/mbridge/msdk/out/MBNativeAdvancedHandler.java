/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.StandIn;

/** A native ad that the network renders into its own view; its impression counts once it is on screen. */
public final class MBNativeAdvancedHandler {

    private final MBridgeIds ids;

    private final FrameLayout adView;

    private NativeAdvancedAdListener listener;

    private boolean ready;

    private boolean impressed;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.adView = new FrameLayout(activity);
    }

    public void setNativeViewSize(int width, int height) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.missing(ids.getUnitId())) {
                listener.onLoadFailed(ids, "no unit id");
                return;
            }
            View ad = StandIn.placeholder(adView.getContext(), ids.getUnitId());
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(ids);
                }
            });
            adView.removeAllViews();
            adView.addView(ad);
            ready = true;
            listener.onLoadSuccessed(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    /** The ad's view is on screen: its impression is logged once. */
    public void onResume() {
        if (ready && !impressed && adView.getParent() != null && listener != null) {
            impressed = true;
            listener.onLogImpression(ids);
        }
    }

    public void release() {
        listener = null;
        adView.removeAllViews();
    }
}
