/*
 * Stand-in for the Meishu ad SDK, a closed ad service that can't be had here: just the members the app's
 * loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a placement
 * with no id fails as the network would.
 */
package com.meishu.sdk.core.loader;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** What the stand-in's loaders share: the main thread, the placeholder view, the id check. */
public final class StandIn {

    public static final int ERROR_NO_POSITION_ID = 10001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The view of a stand-in ad: a solid block with the word "Ad". */
    public static View placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText("Ad: " + label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        view.setMinimumHeight(200);
        return view;
    }

    /** A placement without an id: the network answers with a platform error, then an error. */
    public static boolean missing(String posId) {
        return posId == null || posId.isEmpty();
    }
}
