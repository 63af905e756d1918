package com.obraren.sceneadsdk.sigmobcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.RewardVideoAdWorker3;
import unnamed.SigmobFeedAd;
import unnamed.SigmobInterstitialAd;
import unnamed.SplashAdLoader;

/**
 * Sigmob: its loaders by the config item's ad type, numbered as CSJ's factory numbers the same
 * kinds: 2 a reward video, 4 a feed, 7 a splash, 26 a full-screen (interstitial) video.
 */
public final class SigmobSource extends AdSource {

    @Override
    public String getSourceType() {
        return "Sigmob";
    }

    /** The app's id at Sigmob. */
    public String getAppId() {
        return SceneAdSdk.getParams().getSigmobAppId();
    }

    /** The app's key at Sigmob: a bid's price notices are encrypted under it. */
    public String getSigmobAppKey() {
        return SceneAdSdk.getParams().getSigmobAppKey();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        switch (item.getAdType()) {
            case 2:
                return new RewardVideoAdWorker3(context, this, item, listener, params, positionId);
            case 4:
                return new SigmobFeedAd(context, this, item, listener, params, positionId);
            case 7:
                return new SplashAdLoader(context, this, item, listener, params, positionId);
            case 26:
                return new SigmobInterstitialAd(context, this, item, listener, params, positionId);
            default:
                return null;
        }
    }
}
