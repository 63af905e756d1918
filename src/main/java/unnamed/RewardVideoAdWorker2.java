/*
 * Adapts a reward video loader to the BaseAdWorker lifecycle. loadAfterInit builds a listener and
 * starts a load. That listener stores the ready ad, sets the eCPM price and forwards click,
 * exposure, close, reward and error events to the shared adListener, and doShow then plays the
 * stored ad. onAdPlatformError records errorCode and errorMessage, which onAdError reports if it
 * arrives later. The shown flag, set by doShow, decides whether an error is a show failure or a
 * load failure that moves on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class RewardVideoAdWorker2 extends BaseAdWorker {

    /**
     * Set only by doShow when an ad exists. Once true, later onAdError calls are reported as show
     * failures instead of loading the next source.
     */
    private boolean shown = false; //是否显示了广告

    private RewardVideoLoader loader;

    /**
     * Null until onAdReady runs; while it stays null, doShow reports a show failure.
     */
    private RewardVideoAd rewardAd;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    @Override
    public void loadAfterInit() {
        // Nothing loads before initialisation. After it, each call creates a new loader and
        // listener, replacing the previous loader reference.
        if (!isInitialized()) {
            return;
        }

        RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener() {
            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                // Kept so that doShow can play this ad later.
                rewardAd = rewardVideoAd;
                rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (clickListenerOf(RewardVideoAdWorker2.this) != null) {
                            clickCallbackListenerOf(RewardVideoAdWorker2.this).onAdClicked();
                        }
                    }
                });

                // The loader reports eCPM as a String. A null or empty value becomes "0.0", and
                // only a positive value sets a price. The price is eCPM divided by 100, so "250"
                // gives 2.5.
                String eCPM = TextUtils.isEmpty(loaderOf(RewardVideoAdWorker2.this).eCPM()) ? "0.0" : loaderOf(RewardVideoAdWorker2.this).eCPM();
                double ecpm = Double.valueOf(eCPM);
                if (ecpm > 0) {
                    double price = ecpm / 100.0;
                    applyEcpmPrice(RewardVideoAdWorker2.this, price);
                }
                // The price is applied before onAdLoaded is sent.
                if (listenerOf(RewardVideoAdWorker2.this) != null) {
                    loadListenerOf(RewardVideoAdWorker2.this).onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // A failure after doShow is treated as a playback problem and reported without
                // moving to another source.
                if (isShown(RewardVideoAdWorker2.this)) {
                    //已经展示回调过展示异常
                    reportShowFail(-1, "视屏展示失败");
                } else {
                    // Before any show, the worker moves to the next source and records a load
                    // failure. That record uses errorCode and errorMessage as last set, normally
                    // by onAdPlatformError; otherwise they keep their previous values.
                    loadNextAd(RewardVideoAdWorker2.this);

                    reportLoadFail(RewardVideoAdWorker2.this, errorCode,
                            String.format("美数视屏广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // Render failures pass the SDK's own code and message straight to the show-failure
                // report.
                reportShowFail(i, s);
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only stores the details; onAdError makes the report.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdExposure() {
                if (showCheckListenerOf(RewardVideoAdWorker2.this) != null) {
                    showListenerOf(RewardVideoAdWorker2.this).onAdShowed();
                }

            }

            @Override
            public void onAdClosed() {
                if (closeCheckListenerOf(RewardVideoAdWorker2.this) != null) {
                    closeListenerOf(RewardVideoAdWorker2.this).onAdClosed();
                }
            }

            // Loading completes through onAdReady, so this callback and onVideoCached do nothing.
            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onReward() {
                if (rewardCheckListenerOf(RewardVideoAdWorker2.this) != null) {
                    // A reward completion triggers two listener calls in this order:
                    // onRewardFinish, then onStimulateSuccess.
                    rewardListenerOf(RewardVideoAdWorker2.this).onRewardFinish();
                    stimulateListenerOf(RewardVideoAdWorker2.this).onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
            }
        };

        // Loading is asynchronous; every result arrives through the listener above.
        loader = new RewardVideoLoader(context, positionId, rewardVideoAdListener);
        loader.loadAd();
    }

    @Override
    public void doShow(Activity activity) {
        // The activity argument is unused; the ad object starts playback itself.
        if (rewardAd != null) {
            shown = true;
            rewardAd.showAd();
        } else {
            // Calling show before onAdReady, or after a failed load, reports a show failure with
            // code -1.
            reportShowFail(-1, "视屏展示失败");
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the loader is then released only if a load was ever started.
        super.destroy();
        if (loader != null) loader.destroy();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Each of these static accessors, whatever its name, returns the same adListener field. The
     * anonymous listener above reaches worker state through them.
     */
    public static IAdListener listenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static void loadNextAd(RewardVideoAdWorker2 instance) {
        instance.loadNext();
    }

    public static IAdListener clickListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener showListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static boolean isShown(RewardVideoAdWorker2 instance) {
        return instance.shown;
    }

    public static IAdListener stimulateListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static RewardVideoLoader loaderOf(RewardVideoAdWorker2 instance) {
        return instance.loader;
    }

    public static void reportLoadFail(RewardVideoAdWorker2 instance, int code, String s) {
        instance.loadFailStat(code, s);
    }

    public static IAdListener closeCheckListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener clickCallbackListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener rewardCheckListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener rewardListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener closeListenerOf(RewardVideoAdWorker2 instance){
        return instance.adListener;
    }

    public static IAdListener loadListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    public static IAdListener showCheckListenerOf(RewardVideoAdWorker2 instance) {
        return instance.adListener;
    }

    /**
     * Overwrites whatever onAdReady stored and returns the same ad.
     */
    public static RewardVideoAd setRewardAd(RewardVideoAdWorker2 instance, RewardVideoAd rewardAd) {
        instance.rewardAd = rewardAd;
        return rewardAd;
    }

    public static void applyEcpmPrice(RewardVideoAdWorker2 instance, Double price) {
        instance.setCurADSourceEcpmPrice(price);
    }

    public static RewardVideoAd rewardAdOf(RewardVideoAdWorker2 instance) {
        return instance.rewardAd;
    }
}
