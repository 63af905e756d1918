/*
 * Keeps at most one quit-dialog ad alive at a time. showAd first tears down any earlier worker and
 * empties its container, then builds an AdWorker bound to the Activity behind the container and
 * shows the ad only once it loads. The singleton's worker and container fields are shared by
 * showAd, the load callback and hideAd, which destroys the worker and clears the views.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/** The quit dialog's ad: the position's ad through the ad core, in the dialog's container. */
public final class QuitAdHelper {

    private static final QuitAdHelper INSTANCE = new QuitAdHelper();

    /**
     * The current load. The load callback compares itself against this field, so a result for a
     * replaced or hidden load is dropped.
     */
    private AdWorker worker;

    private ViewGroup container;

    private QuitAdHelper() {
    }

    public static QuitAdHelper getInstance() {
        return INSTANCE;
    }

    /** Loads and shows the position's ad; no position, no ad. */
    public void showAd(ViewGroup container, String source, String adPosition) {
        hideAd();
        final Activity activity = activityOf(container.getContext());
        // With no position, or no Activity behind the view's context, nothing loads; the hideAd
        // call above has already cleared the old ad.
        if (TextUtils.isEmpty(adPosition) || activity == null) {
            return;
        }
        this.container = container;
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        final AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(adPosition), params);
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows only while this worker is still the current one. After hideAd or a newer
                // showAd, worker differs and the late load is ignored.
                if (worker == adWorker) {
                    adWorker.show(activity);
                }
            }
        });
        // Set before load, so the callback's identity check already sees this worker even if the
        // load answers at once.
        worker = adWorker;
        adWorker.load();
    }

    public void hideAd() {
        if (worker != null) {
            worker.destroy();
            worker = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    static Activity activityOf(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity or a context that isn't a wrapper.
        // For example, a themed wrapper around an Activity yields that Activity, while an
        // application context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
