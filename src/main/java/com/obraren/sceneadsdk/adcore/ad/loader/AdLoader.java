package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * The base of every network's loader: it loads one source of a position and shows it. A failed
 * load hands on to the position's next source (loadNext); a native ad goes into the params' banner
 * container (renderNativeView).
 */
public abstract class AdLoader {

    protected final String AD_LOG_TAG = LogUtils.AD_LOG_TAG;

    protected final Context context;

    protected final Application application;

    protected final AdSource source;

    protected final PositionConfigBean.PositionConfigItem positionConfigItem;

    protected IAdListener adListener;

    protected final AdWorkerParams params;

    /** The network's placement id. */
    protected final String positionId;

    /** The app's ad position. */
    protected final String sceneAdId;

    /** The loaded native ad, for loaders that render it themselves. */
    protected NativeAd nativeAdData;

    protected boolean nativeRender;

    /** The price (eCPM) of the loaded ad: the config's, or what the network bid. */
    protected double curADSourceEcpmPrice;

    protected String bidToken;

    private Runnable next;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.curADSourceEcpmPrice = positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    /** Loads the ad; the listener is told onAdLoaded, or the next source is tried. */
    public final void load() {
        loadAd();
    }

    protected abstract void loadAd();

    /** Shows the loaded ad in the activity. */
    public final void show(Activity activity) {
        doShow(activity);
    }

    protected void doShow(Activity activity) {
    }

    public void destroy() {
        if (nativeAdData != null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().removeAllViews();
        }
    }

    /** What to do when this source fails: the AdWorker tries the position's next source. */
    public void setNext(Runnable next) {
        this.next = next;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /** This source failed to load: the next one is tried, or the listener hears of the failure. */
    protected void loadNext() {
        if (next != null) {
            next.run();
        } else if (adListener != null) {
            adListener.onAdFailed(getSource().getSourceType() + " " + positionId + ": no ad");
        }
    }

    protected void loadFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "load failed: " + sceneAdId + " " + positionId + " " + message);
    }

    protected void showFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "show failed: " + sceneAdId + " " + positionId + " " + message);
    }

    /** Puts the native ad's view into the params' banner container. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            return;
        }
        View view = nativeAdData.createView(container);
        container.removeAllViews();
        container.addView(view);
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    protected boolean isVideo() {
        return false;
    }

    /** The kind of ad the loader serves, where the network says. */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /** The network's own object of the loaded ad. */
    protected Object getRawAd() {
        return nativeAdData;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public double getEcpm() {
        return curADSourceEcpmPrice;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    /** How long a splash may wait for its ad, in milliseconds. */
    protected long bestWaiting = 5000;

    /** The price (eCPM) that the network gave for the loaded ad. */
    protected void setCurADSourceEcpmPrice(double price) {
        this.curADSourceEcpmPrice = price;
    }
}
