/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

/** A roll ad of one piece: it starts once on screen; a click on it is a click. */
public final class IQyRoll {

    public interface IRollAdInteractionListener {
        void onAdError(int errorCode);

        void onAdClick(int index, String url);

        void onAdSkipped();

        void onAdComplete(int index);

        void onAdStart(int index);

        void onAllComplete();
    }

    private final View view;

    private IRollAdInteractionListener listener;

    IQyRoll(Context context, QyAdSlot slot) {
        view = StandIn.placeholder(context, slot.getCodeId());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(0, null);
            }
        });
        StandIn.onAttach(view, () -> {
            if (listener != null) {
                listener.onAdStart(0);
            }
        });
    }

    public void setRollInteractionListener(IRollAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getRollView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
