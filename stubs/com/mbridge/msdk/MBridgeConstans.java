/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk;

public final class MBridgeConstans {

    /** The key of an ad's placement id in a handler's properties. */
    public static final String PLACEMENT_ID = "placement_id";

    private MBridgeConstans() {
    }
}
