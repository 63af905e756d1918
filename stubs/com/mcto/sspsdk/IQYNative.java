/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;

public final class IQYNative {

    public interface SplashAdListener {
        void onError(int errorCode);

        void onSplashAdLoad(IQySplash splashAd);

        void onTimeout();
    }

    public interface BannerAdListener {
        void onError(int errorCode);

        void onBannerAdLoad(IQyBanner bannerAd);
    }

    public interface RollAdListener {
        void onError(int errorCode);

        void onRollAdLoad(IQyRoll rollAd);
    }

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID);
                return;
            }
            listener.onSplashAdLoad(new IQySplash(context, slot));
        });
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID);
                return;
            }
            listener.onBannerAdLoad(new IQyBanner(context, slot));
        });
    }

    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID);
                return;
            }
            listener.onRollAdLoad(new IQyRoll(context, slot));
        });
    }
}
