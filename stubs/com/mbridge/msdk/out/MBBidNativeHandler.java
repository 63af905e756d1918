/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

/** The native ad of a won bid: it loads by the bid's token. */
public final class MBBidNativeHandler extends MBNativeHandler {

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String token) {
        load();
    }

    public void bidRelease() {
        release();
    }
}
