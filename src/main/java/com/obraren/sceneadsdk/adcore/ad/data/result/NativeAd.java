package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * A loaded native (self-rendered) ad: the view that shows it in a screen's container.
 */
public interface NativeAd {

    View createView(ViewGroup container);

    /** The app's rendering of a native ad: its text; a click on it is the ad's click. */
    static View textView(ViewGroup container, String text, IAdListener listener) {
        TextView view = new TextView(container.getContext());
        view.setText(text);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }
}
