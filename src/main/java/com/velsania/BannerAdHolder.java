/*
 * Wraps one AdWorker that renders a banner ad into a given container for one TextHolder. show2 is
 * the entry point: until a banner view has been captured it triggers a load, and the listener
 * shows the ad as soon as it loads. onAdShowed then records the container's newest child as the
 * banner, so later show2 calls only make it visible. Closing the ad forwards the holder to the
 * item-click listener, and destroy drops the worker, view and listener.
 */
package com.velsania;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

public final class BannerAdHolder {

    /**
     * retryCount is checked before it is incremented, so load runs at most six times (counts 0
     * through 5) per holder.
     */
    private static final int MAX_RETRY_COUNT = 5;
    private int retryCount;

    private View bannerView;
    private AdWorker adWorker;
    private ItemContainerView.ItemClickListener listener;

    public BannerAdHolder(ViewGroup container, final TextHolder holder) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);

        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // Without a host Activity no worker is created, so show2 does nothing and getBannerView
        // stays null.
        if (activity == null) {
            return;
        }

        adWorker = new AdWorker(activity, new SceneAdRequest(holder.getValue()), params);
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // adWorker is null after destroy, so callbacks arriving later are ignored.
                if (adWorker == null) {
                    return;
                }
                adWorker.show(activity);
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onItemClick(holder);
                }
            }

            @Override
            public void onAdShowed() {
                if (adWorker == null) {
                    return;
                }
                AdWorkerParams params = adWorker.getParams();
                ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                if (bannerContainer != null) {
                    // The container's last child at show time is taken as this ad's banner view.
                    bannerView = bannerContainer.getChildAt(bannerContainer.getChildCount() - 1);
                }
            }
        });
    }

    public void setListener(ItemContainerView.ItemClickListener listener) {
        this.listener = listener;
    }

    public void show2() {
        if (bannerView == null) {
            if (retryCount > MAX_RETRY_COUNT || adWorker == null) {
                return;
            }
            retryCount++;
            adWorker.load();
        } else {
            ViewUtils.show(bannerView);
        }
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        bannerView = null;
        listener = null;
    }

    public View getBannerView() {
        return bannerView;
    }
}
