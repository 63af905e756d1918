/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.StandIn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Loads a native ad (a campaign) that the app renders; a registered view reports its clicks. */
public class MBNativeHandler {

    static final String UNIT_ID = "unit_id";

    private final Map<String, Object> properties;

    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(com.mbridge.msdk.MBridgeConstans.PLACEMENT_ID, placementId);
        properties.put(UNIT_ID, unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String unitId = (String) properties.get(UNIT_ID);
        StandIn.post(() -> {
            if (StandIn.missing(unitId)) {
                listener.onAdLoadError("no unit id");
                return;
            }
            listener.onAdLoaded(Collections.singletonList(new Campaign(unitId)), 0);
        });
    }

    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(campaign);
            }
        });
    }

    public void release() {
        listener = null;
    }
}
