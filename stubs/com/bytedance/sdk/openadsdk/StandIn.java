/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

import java.util.HashMap;
import java.util.Map;

final class StandIn {

    static final int ERROR_NO_CODE_ID = 40006;

    private StandIn() {
    }

    static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    static View placeholder(Context context, String label) {
        return AdStandIns.placeholder(context, label, Color.rgb(0x1E, 0x88, 0xE5));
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
