/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

final class StandIn {

    static final int ERROR_NO_CODE_ID = 40006;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The view of a stand-in ad: a solid block with the word "Ad". */
    static View placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText("Ad: " + label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setMinimumHeight(200);
        return view;
    }

    static Map<String, Object> extra(AdSlot slot) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code_id", slot.getCodeId());
        return extra;
    }

    static boolean missing(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }
}
