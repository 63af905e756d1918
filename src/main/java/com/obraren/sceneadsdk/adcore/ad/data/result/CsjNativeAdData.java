package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * CSJ's feed (self-rendered) ad, rendered by the app: its title and text; a click is the ad's click.
 */
public class CsjNativeAdData implements NativeAd {

    private final TTFeedAd ad;

    private final IAdListener listener;

    public CsjNativeAdData(TTFeedAd ad, IAdListener listener, AdLoader loader) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup container) {
        return NativeAd.textView(container, ad.getTitle() + "\n" + ad.getDescription(), listener);
    }
}
