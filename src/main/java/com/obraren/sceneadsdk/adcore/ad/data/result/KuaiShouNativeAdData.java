package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Kuaishou's native ad, rendered by the app: its text; a click is the ad's click.
 */
public class KuaiShouNativeAdData implements NativeAd {

    private final KsNativeAd ad;

    private final IAdListener listener;

    public KuaiShouNativeAdData(KsNativeAd ad, IAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public KsNativeAd getKsNativeAd() {
        return ad;
    }

    @Override
    public View createView(ViewGroup container) {
        return NativeAd.textView(container, ad.getAdDescription(), listener);
    }
}
