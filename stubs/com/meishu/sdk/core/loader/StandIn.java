/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.loader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

/** What the stand-in's loaders share: the main thread, the placeholder view, the id check. */
public final class StandIn {

    public static final int ERROR_NO_POSITION_ID = 10001;

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    public static View placeholder(Context context, String label) {
        return AdStandIns.placeholder(context, label, Color.rgb(0xE5, 0x39, 0x35));
    }

    /** A placement without an id: the network answers with a platform error, then an error. */
    public static boolean missing(String posId) {
        return posId == null || posId.isEmpty();
    }
}
