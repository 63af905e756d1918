/*
 * Wraps a TTAdSdk reward-video ad for the AdWorker2 base class. loadAd requests a video for the
 * base class's ad slot, and doShow plays it once it has loaded. On a load error the code logs,
 * passes control to the next source with loadNext, and records a failure stat. On success it keeps
 * the ad, builds one interaction listener and reports the load. Playback callbacks are passed on
 * to the IAdListener and control a floating video tip, which is shown on display and hidden on
 * completion or video error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲激励视频
 */
public class RewardVideoAd2 extends AdWorker2 {

    /**
     * Set only by a successful load and null before then, so doShow does nothing and
     * getAdvertisersInformation cannot work until a load succeeds.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once for each successful load and attached again in doShow just before playback.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAd2(Context context,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener interactionAdListener,
                          AdWorkerParams params, String ratio) {
        super(context, adSource, positionConfigItem, interactionAdListener, params, ratio);
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the loaded ad and an activity are required; otherwise the call does nothing and no
        // listener callback fires.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }

    }

    @Override
    protected void loadAd() {
        getTTAdNative().loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAd2.this.toString() + StringCipher.encodeString("") + sceneAdId
                        + StringCipher.encodeString("") + positionId + StringCipher.encodeString("") + i + StringCipher.encodeString("") + s);
                // Passes control to the next ad source before the failure stat is recorded; the
                // stat still receives the error code and message.
                loadNext();

                loadFailStat(i + StringCipher.encodeString("") + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAd2.this.toString() + StringCipher.encodeString("") + sceneAdId
                        + StringCipher.encodeString("") + positionId);
                // Stored first, so that doShow and the reflection in getAdvertisersInformation can
                // reach this ad.
                rewardVideoAd = ad;
                setMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAd2.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAd2.this.toString() + StringCipher.encodeString(""));
                        if (adListener != null) {
                            // On close, onRewardFinish fires before onAdClosed, whether or not
                            // onRewardVerify reported success.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("")
                                + sceneAdId + StringCipher.encodeString("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses the params' tip text, or an empty string when params is null. The
                        // tip is hidden again in onVideoComplete and onVideoError, but not in
                        // onSkippedVideo or onAdClose.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        // Success is reported only when the first argument is true; the remaining
                        // arguments are logged nowhere and otherwise ignored.
                        if (adListener != null && b) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAd2.this.toString() + StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Playback reached its end, so the floating tip shown in onAdShow is
                        // removed.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAd2.this.toString() + StringCipher.encodeString("")
                                + sceneAdId + StringCipher.encodeString("") + positionId);
                        // Hides the tip and records a show-failure stat, then tells the listener
                        // the show failed.
                        VideoAdFloatController.getIns(application).hideTip();
                        showFailStat(StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }
                };

                // Attached here as well as in doShow, so onAdLoaded fires only after both the ad
                // and its listener are in place.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Both cache callbacks are empty; readiness is signalled by onRewardVideoAdLoad alone.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingToken() {
        // Requests a bidding token for the same ad slot that loadAd uses; the boolean and the
        // number are passed to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 7);
    }

    @Override
    protected org.json.JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection. This needs a prior successful
        // load, and a missing field or method, or a result that is not a JSONObject, surfaces as a
        // Throwable to the caller.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        declaredField.setAccessible(true);

        Object bidding = declaredField.get(rewardVideoAd);
        // Invokes a declared no-argument method on the field's value and casts what it returns to
        // a JSONObject.
        Method getExtraJson = bidding.getClass().getDeclaredMethod(StringCipher.encodeString(""));
        return (org.json.JSONObject) getExtraJson.invoke(bidding);
    }
}
