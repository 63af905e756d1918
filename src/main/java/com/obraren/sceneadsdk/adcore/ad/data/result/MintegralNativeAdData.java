package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Mintegral's native ad (a campaign), rendered by the app: its app name and text. The view is
 * registered with the handler that loaded it, which reports its clicks.
 */
public class MintegralNativeAdData implements NativeAd {

    private final Campaign campaign;

    private final MBNativeHandler handler;

    private Activity activity;

    public MintegralNativeAdData(ViewGroup container, Campaign campaign, MBNativeHandler handler, IAdListener listener) {
        this.campaign = campaign;
        this.handler = handler;
    }

    /** The screen that shows the ad (its download dialogs open there). */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(ViewGroup container) {
        TextView view = new TextView(activity != null ? activity : container.getContext());
        view.setText(campaign.getAppName() + "\n" + campaign.getAppDesc());
        handler.registerView(view, campaign);
        return view;
    }
}
