/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

/**
 * Each load posts to the main thread and answers with a single ad, or error 40006 when the slot
 * has no code id, so loaded and cached callbacks arrive together with no network wait.
 * loadSplashAd ignores its timeout and never calls onTimeout, unlike the SDK, which calls it when
 * a load runs past that time. Feed and express loads always give one ad, whatever count was
 * requested.
 */
public final class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(java.util.List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot)));
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot)));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        StandIn.post(() -> {
            if (StandIn.missing(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, "no code id");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot));
        });
    }
}
