/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface RewardVideoAdListener {

    void onAdLoaded(RewardVideoAd ad);

    void onVideoCached();

    void onAdReady(RewardVideoAd ad);

    void onAdPlatformError(AdPlatformError error);

    void onAdError();

    void onAdRenderFail(String message, int code);

    void onAdExposure();

    void onReward();

    void onAdClosed();
}
