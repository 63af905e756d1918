package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * CSJ's native ad, rendered by the app: its title and text; a click is the ad's click.
 */
public class NativeAdResult implements NativeAd {

    private final TTNativeAd ad;

    private final IAdListener listener;

    public NativeAdResult(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup container) {
        return NativeAd.textView(container, ad.getTitle() + "\n" + ad.getDescription(), listener);
    }
}
