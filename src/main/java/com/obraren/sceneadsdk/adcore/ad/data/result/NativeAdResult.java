package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * CSJ's native ad, rendered by the app: its title and text; a click is the ad's click.
 */
public class NativeAdResult implements NativeAd {

    private final TTNativeAd ad;

    private final IAdListener listener;

    private final AdLoader loader;

    public NativeAdResult(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        this.ad = ad;
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public View createView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText(ad.getTitle() + "\n" + ad.getDescription());
        view.setContentDescription(loader.getPositionId());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }
}
