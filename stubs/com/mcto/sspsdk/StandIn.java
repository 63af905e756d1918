/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class StandIn {

    static final int ERROR_NO_CODE_ID = 2001;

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
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setMinimumHeight(200);
        return view;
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
