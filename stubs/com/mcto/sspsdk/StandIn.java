/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

final class StandIn {

    static final int ERROR_NO_CODE_ID = 2001;

    private StandIn() {
    }

    static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    static View placeholder(Context context, String label) {
        return AdStandIns.placeholder(context, label, Color.rgb(0x2E, 0x7D, 0x32));
    }

    static boolean missing(QyAdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    /** Runs once the view is on screen. */
    static void onAttach(View view, Runnable runnable) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                runnable.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
