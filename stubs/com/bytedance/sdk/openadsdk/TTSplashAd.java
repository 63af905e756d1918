/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.Map;

public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final AdSlot slot;

    private final View view;

    private AdInteractionListener listener;

    private ISplashClickEyeListener clickEyeListener;

    /** A splash shows once it is on screen, then runs its time out. */
    TTSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = StandIn.placeholder(context, slot.getCodeId());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                StandIn.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, 1);
                        listener.onAdTimeOver();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extra(slot);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void splashClickEyeAnimationFinish() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeAnimationFinish();
        }
    }
}
