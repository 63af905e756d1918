package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.UUID;

import unnamed.AdStatisticsReporter;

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
    protected Double curADSourceEcpmPrice;

    protected String bidToken;

    private Runnable next;

    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    private AdWorker targetWorker;

    private final String sessionId = UUID.randomUUID().toString();

    private boolean filled;

    private boolean hasTransferShow;

    private int impressionOrder;

    private int cacheQuoteCount;

    private boolean vadPosIdRequest;

    private boolean highEcpmPoolCache;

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
        statisticsAdBean.setAdPosId(sceneAdId);
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setSourceId(source != null ? source.getSourceType() : "");
        statisticsAdBean.setSessionId(sessionId);
        if (positionConfigItem != null) {
            statisticsAdBean.setAdType(positionConfigItem.getAdType());
            statisticsAdBean.setAdPositionType(positionConfigItem.getPositionType());
            statisticsAdBean.setStgType(String.valueOf(positionConfigItem.getProperty()));
        }
        statisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    /** The request ended (filled or failed): its end time, its time taken and the price. */
    public void statRequestFinished() {
        long now = System.currentTimeMillis();
        statisticsAdBean.setFinishRequestTime(now);
        statisticsAdBean.setAdRequestTake(now - statisticsAdBean.getStartRequestTime());
        statisticsAdBean.setAdEcpm(getEcpm());
        statisticsAdBean.setAdEcpmReveal(getEcpm());
    }

    /** The time from the ad's fill to now. */
    public long statTakeSinceFill() {
        return System.currentTimeMillis() - statisticsAdBean.getFinishRequestTime();
    }

    protected abstract void loadAd();

    /** Shows the loaded ad in the activity; a shown ad is no longer one to keep in the pool. */
    public final void show(Activity activity) {
        hasTransferShow = true;
        winnerLoader = this;
        reportNoticeUrl();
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
        reportLossUrl();
        if (next != null) {
            next.run();
        } else if (adListener != null) {
            adListener.onAdFailed(getSource().getSourceType() + " " + positionId + ": no ad");
        }
    }

    protected void loadFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "load failed: " + sceneAdId + " " + positionId + " " + message);
        statRequestFinished();
        AdStatisticsReporter.reportAdRequestFailed(statisticsAdBean, -1, message);
    }

    protected void showFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "show failed: " + sceneAdId + " " + positionId + " " + message);
        AdStatisticsReporter.reportAdImpression(statisticsAdBean, -1, message);
    }

    /** The ad couldn't be shown: the screen hears of it. */
    protected void reportShowFail(int code, String message) {
        showFailStat(code + " " + message);
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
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

    /** The price (eCPM) that the network gave for the loaded ad. */
    protected void setCurADSourceEcpmPrice(double price) {
        this.curADSourceEcpmPrice = price;
    }

    // The ad pool's view of a loader (AdCachePool).

    /** The AdWorker that loaded this ad, which the ad is kept for. */
    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    /** Marks the ad as filled: the listener was told onAdLoaded. */
    public void setFilled() {
        filled = true;
    }

    public AdLoader getSucceedLoader() {
        return filled ? this : null;
    }

    /** Whether a loaded ad of this kind may wait in the pool for a later screen. */
    public boolean isSupportCache() {
        return filled && !hasTransferShow;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /** The loader that goes into the pool. */
    public AdLoader toCache() {
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    /** One more screen took this ad from the pool. */
    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /** The type of the app's ad position (the config's). */
    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getPositionType() : 0;
    }

    /** The config item's property of a source that bids server-to-server before it loads. */
    private static final int PROPERTY_BIDDING = 5;

    /** Whether the position stopped waiting for this source (a late answer is then dropped). */
    protected boolean isTimeOut;

    /** What a bid's network is told when its ad wins, and when it loses (the bid's nurl and lurl). */
    protected String noticeUrl;

    protected String lossUrl;

    /** The loader whose ad the position shows. */
    protected AdLoader winnerLoader;

    /** How long (ms) a splash may wait for its ad. */
    protected long bestWaiting = 5000;

    /** Loads once the network is ready: a bidding source asks for its bid first (loadBidAd). */
    protected void loadAfterInit() {
        loadAd();
    }

    /** Whether the source bids server-to-server (the config item's property). */
    protected boolean isBiddingMode() {
        return positionConfigItem != null && positionConfigItem.getProperty() == PROPERTY_BIDDING;
    }

    protected void loadNormalAd() {
        loadAd();
    }

    /** Loads the ad of a won bid: its token, price and notice URLs. */
    protected void loadBidAd(String bidToken, Double price, String noticeUrl, String lossUrl) {
        this.bidToken = bidToken;
        this.curADSourceEcpmPrice = price;
        this.noticeUrl = noticeUrl;
        this.lossUrl = lossUrl;
        loadAd();
    }

    /** Tells the bid's network that its ad won (sent when the ad is shown). */
    protected void reportNoticeUrl() {
    }

    /** Tells the bid's network that its ad lost (sent when the source hands on). */
    protected void reportLossUrl() {
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportPreLoad() {
        return false;
    }
}
