/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.provider.Settings;

public final class BidManager {

    private BidManager() {
    }

    /** The id by which the network knows this device as a buyer of its bids. */
    public static String getBuyerUid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
