/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

import java.util.List;

public final class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    KsLoadManager() {
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(scene)) {
                listener.onError(StandIn.ERROR_NO_POS_ID, "no position id");
                return;
            }
            List<KsRewardVideoAd> ads = StandIn.ads(scene, KsRewardVideoAd::new);
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(scene)) {
                listener.onError(StandIn.ERROR_NO_POS_ID, "no position id");
                return;
            }
            listener.onFullScreenVideoAdLoad(StandIn.ads(scene, KsFullScreenVideoAd::new));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(scene)) {
                listener.onError(StandIn.ERROR_NO_POS_ID, "no position id");
                return;
            }
            List<KsInterstitialAd> ads = StandIn.ads(scene, KsInterstitialAd::new);
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(scene)) {
                listener.onError(StandIn.ERROR_NO_POS_ID, "no position id");
                return;
            }
            listener.onFeedAdLoad(StandIn.ads(scene, () -> new KsFeedAd(scene)));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.missing(scene)) {
                listener.onError(StandIn.ERROR_NO_POS_ID, "no position id");
                return;
            }
            listener.onNativeAdLoad(StandIn.ads(scene, () -> new KsNativeAd(scene)));
        });
    }
}
