/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public final class TTNativeAd {

    private final AdSlot slot;

    TTNativeAd(AdSlot slot) {
        this.slot = slot;
    }

    public String getTitle() {
        return "Stand-in native ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "A placeholder of the ad network";
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }

    public void destroy() {
    }
}
