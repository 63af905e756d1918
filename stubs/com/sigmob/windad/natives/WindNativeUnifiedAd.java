/*
 * Stand-in for Sigmob's ad SDK (WindAd), a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no id fails as the network would; a shown video plays through.
 */
package com.sigmob.windad.natives;

import android.app.Activity;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public final class WindNativeUnifiedAd {

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;

    private final List<NativeADData> ads = new ArrayList<>();

    public WindNativeUnifiedAd(Activity activity, WindNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (StandIn.missing(id)) {
                listener.onError(StandIn.noPlacement(), id);
                return;
            }
            ads.clear();
            for (int i = 0; i < Math.max(1, request.getAdCount()); i++) {
                ads.add(new NativeADData(id, i + 1));
            }
            listener.onFeedAdLoad(id);
        });
    }

    public List<NativeADData> getNativeADDataList() {
        return ads;
    }

    public void destroy() {
        ads.clear();
    }
}
