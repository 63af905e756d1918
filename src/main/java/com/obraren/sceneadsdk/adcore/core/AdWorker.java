/*
 * Loads and shows one position's ad for a screen. load() first tries a loader already waiting in
 * AdCachePool for the position. Otherwise it fetches the position's config and walks its items
 * with loadSource, giving each loader a LoaderListener and a next step that moves on to the
 * following item. The field loading marks the loader whose events reach the screen's listener, and
 * succeeded marks the one that filled. A fill adds that loader to the pool; show() and destroy()
 * release it, and destroy() also stops the walk by setting destroyed.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Collections;

import unnamed.AdCachePool;
import unnamed.AdEvent;
import unnamed.AdStatisticsReporter;
import unnamed.StatsSdk;
import java.util.List;

/**
 * A screen's ad: it takes a loaded ad of its position from the ad pool, or gets the position's
 * config, builds each source's loader through the source's factory and loads them in order until
 * one fills, which then waits in the pool; show() shows it and takes it out of the pool.
 */
public class AdWorker {

    private final Context context;

    private final SceneAdRequest request;

    private final AdWorkerParams params;

    private IAdListener listener;

    /**
     * Replaced by the config's items on each successful config fetch. An empty list makes
     * loadSource(0) report failure at once.
     */
    private List<PositionConfigBean.PositionConfigItem> items = Collections.emptyList();

    /**
     * The loader currently in play. LoaderListener forwards only this loader's events to the
     * screen, so a replaced loader's events go to a fresh SimpleAdListener instead.
     */
    private AdLoader loading;

    /**
     * Set only by a fill of the current loader or by reuse of a cached loader. isReady() and
     * show() both depend on it.
     */
    private AdLoader succeeded;

    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params is replaced by defaults, so getParams() and the loaders never receive
        // null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /** Loads the position: onAdLoaded when a source fills, onAdFailed when none does. */
    public void load() {
        // Cleared first, so isReady() answers false while the new load runs.
        succeeded = null;
        // A loader already waiting in the pool is reused: it gets a new listener and this worker
        // as its target, then counts as both loading and filled. onAdLoaded therefore fires
        // synchronously, with no config fetch.
        AdLoader cached = AdCachePool.getInstance().pollCachedLoader(request.getPositionId());
        if (cached != null) {
            cached.setAdListener(new LoaderListener(cached));
            cached.setTargetWorker(this);
            loading = cached;
            succeeded = cached;
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        // The config arrives asynchronously. A null ad-config list becomes an empty list, which
        // then fails on the first loadSource call.
        PositionConfigController.getInstance(context).getConfig(request.getPositionId(),
                new GameCallback<PositionConfigBean>() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        items = config.getAdConfig() != null ? config.getAdConfig()
                                : Collections.<PositionConfigBean.PositionConfigItem>emptyList();
                        loadSource(0);
                    }

                    @Override
                    public void onFail(String message) {
                        failed("no config for position " + request.getPositionId() + ": " + message);
                    }
                });
    }

    private void loadSource(int index) {
        // Once destroy() has run, a late config callback or next step starts no new loader.
        if (destroyed) {
            return;
        }
        // Past the last item the load fails; with three items, for example, loadSource(3) reports
        // that no source filled.
        if (index >= items.size()) {
            failed("no source of position " + request.getPositionId() + " filled");
            return;
        }
        PositionConfigBean.PositionConfigItem item = items.get(index);
        // An unknown platform name, or a source with no loader for the item's ad type, skips to
        // the next item by recursion. The recursion goes one level deeper for each item skipped in
        // a row.
        AdSource source = AdSource.forPlatform(item.getAdPlatform());
        AdLoader loader = source == null ? null
                : source.createLoader(context, item, null, params, request.getPositionId());
        if (loader == null) {
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no loader for " + item.getAdPlatform() + " type " + item.getAdType());
            loadSource(index + 1);
            return;
        }
        loader.setAdListener(new LoaderListener(loader));
        loader.setTargetWorker(this);
        // The lambda captures index, so the next step of item 0's loader tries item 1.
        loader.setNext(() -> loadSource(index + 1));
        // Set before load(), so any event the loader fires during load() already counts as this
        // loader's.
        loading = loader;
        loader.load();
    }

    private void failed(String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    public boolean isReady() {
        return succeeded != null;
    }

    /** Shows the loaded ad: a video plays, a feed or banner ad goes into the params' container. */
    public void show(Activity activity) {
        // Without a filled loader, only onAdShowFailed is sent; nothing is loaded on demand.
        if (succeeded == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // The filled loader leaves the pool before it shows, and succeeded stays set, so isReady()
        // still answers true after show().
        AdCachePool.getInstance().releaseLoader(request.getPositionId(), succeeded);
        succeeded.show(activity);
    }

    /** The pool's modes: this core fills a position for its own screen only. */
    public boolean isNormalMode() {
        // These are fixed answers: only the normal mode is true, and the three other pool modes
        // below are false.
        return true;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public void destroy() {
        // Set first, so any pending loadSource step returns at once. The pool release and the
        // loader's destroy follow, and both fields are cleared so isReady() answers false.
        destroyed = true;
        if (succeeded != null) {
            AdCachePool.getInstance().releaseLoader(request.getPositionId(), succeeded);
        }
        if (loading != null) {
            loading.destroy();
        }
        loading = null;
        succeeded = null;
    }

    /** Hands a loader's events on to the screen's listener, noting which loader filled. */
    private final class LoaderListener extends SimpleAdListener {

        private final AdLoader loader;

        LoaderListener(AdLoader loader) {
            this.loader = loader;
        }

        private IAdListener target() {
            // Events of a loader that is no longer the current one, or events arriving when the
            // screen has no listener, go to a fresh SimpleAdListener instead of the screen's
            // listener.
            return loader == loading && listener != null ? listener : new SimpleAdListener();
        }

        @Override
        public void onAdLoaded() {
            // Only the current loader becomes succeeded and enters the pool. A replaced loader's
            // fill is still recorded and reported below.
            if (loader == loading) {
                succeeded = loader;
                loader.setFilled();
                AdCachePool.getInstance().addNormalLoader(request.getPositionId(), loader);
            }
            loader.statRequestFinished();
            loader.getStatisticsAdBean().setFillCount(1);
            AdStatisticsReporter.reportAdFill(loader.getStatisticsAdBean());
            target().onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            target().onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            loader.getStatisticsAdBean().setAdClickTake(loader.statTakeSinceFill());
            AdStatisticsReporter.reportAdClick(loader.getStatisticsAdBean());
            target().onAdClicked();
        }

        @Override
        public void onAdShowed() {
            // The order is fixed: the plugins run first, then the impression take and report, then
            // the stats event, and finally the screen's listener.
            SceneAdSdk.onAdShowed(loader);
            loader.getStatisticsAdBean().setAdImpressionTake(loader.statTakeSinceFill());
            AdStatisticsReporter.reportAdImpression(loader.getStatisticsAdBean(), 200, "");
            StatsSdk.onAdEvent(new AdEvent(loader.getSceneAdId(), loader.getSource().getSourceType(),
                    loader.getPositionId(), loader.getStatisticsAdBean().getAdType(), loader.getEcpm(),
                    loader.getSessionId()));
            target().onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            target().onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            loader.getStatisticsAdBean().setAdCloseTake(loader.statTakeSinceFill());
            AdStatisticsReporter.reportAdClose(loader.getStatisticsAdBean());
            target().onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            target().onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            target().onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            target().onStimulateSuccess();
        }

        @Override
        public void onSkippedVideo() {
            target().onSkippedVideo();
        }
    }
}
