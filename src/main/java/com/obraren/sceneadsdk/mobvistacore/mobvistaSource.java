package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.InterstitialVideoAd;
import unnamed.MBridgeNativeAdWorker;
import unnamed.MintegralInterstitialAd;
import unnamed.NativeAdWorker;

/**
 * Mintegral (Mobvista): its loaders by the config item's ad type, numbered as CSJ's factory numbers
 * the same kinds: 4 a feed that the app renders, 16 a feed that the network renders, 3 an
 * interstitial, 26 an interstitial (full-screen) video.
 */
public final class mobvistaSource extends AdSource {

    @Override
    public String getSourceType() {
        return "Mintegral";
    }

    /** The app's id at Mintegral. */
    public String getAppId() {
        return SceneAdSdk.getParams().getMobvistaAppId();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        switch (item.getAdType()) {
            case 4:
                return new NativeAdWorker(context, this, item, listener, params, positionId);
            case 16:
                return new MBridgeNativeAdWorker(context, this, item, listener, params, positionId);
            case 3:
                return new MintegralInterstitialAd(context, this, item, listener, params, positionId);
            case 26:
                return new InterstitialVideoAd(context, this, item, listener, params, positionId);
            default:
                return null;
        }
    }
}
