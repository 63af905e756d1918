/*
 * Loads and shows a full-screen video ad through the ad SDK for one placement, passing its
 * callbacks on to the shared IAdListener. loadAd asks the SDK for an ad. On success the ad is kept
 * in a field and given download and interaction listeners, and only then is onAdLoaded reported,
 * so doShow can later present it on an activity. On a load error the worker moves to the next
 * source through loadNext and records the failure. Playback events are forwarded to the listener,
 * and they also show and hide a floating tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告实现类
 */
public class FullScreenVideoAdWorker extends AdWorker2 {

    /**
     * Holds the ad returned by the last successful load. It is null until onFullScreenVideoAdLoad
     * runs and null again after destroy, and doShow and getAdvertisersInformation read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdWorker(Context context, AdSource sceneAdPath,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams, String recordKey) {
        super(context, sceneAdPath, positionConfigItem, adListener, adWorkerParams, recordKey);
    }

    /**
     * The base class cleans up first, then the reference is dropped so a destroyed worker can no
     * longer show the old ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    /**
     * Does nothing when no ad has loaded yet or no activity is given. Otherwise the ad is shown
     * with the GAME_GIFT_BONUS scene and a null scene string.
     */
    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {
        // The request uses the base class's ad slot. Inside this anonymous listener, toString() in
        // the log lines resolves to the listener's own toString, not the worker's.
        getTTAdNative().loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringCipher.encodeString("") + sceneAdId + StringCipher.encodeString("")
                        + positionId + StringCipher.encodeString("") + code + StringCipher.encodeString("") + message);
                // Falls through to the next configured source first, then records the failure stat
                // with the code and message joined.
                loadNext();
                loadFailStat(code + StringCipher.encodeString("") + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encodeString(""));
            }

            // This overload, which carries the ad, is left empty; caching is only logged by the
            // no-argument variant above.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encodeString("")
                        + sceneAdId + StringCipher.encodeString("") + positionId);
                // Listeners are attached before onAdLoaded is reported, so a caller that shows the
                // ad straight from that callback already receives show, click and close events.
                fullScreenVideoAd = ttFullScreenVideoAd;
                setMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + sceneAdId + StringCipher.encodeString("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text falls back to an empty string when the worker was built
                        // without params.
                        String tips = FullScreenVideoAdWorker.this.params == null ? "" : FullScreenVideoAdWorker.this.params.getVideoTips();
                        VideoAdFloatController.getIns(application).showTip(tips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            // A close always reports reward finish before the close itself,
                            // whether or not the video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the floating tip that onAdShow put up.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Reads a private field of the loaded ad by reflection and calls a no-argument method on it
     * whose result must be a JSONObject. This needs a loaded ad: with none, the field lookup
     * throws. A missing field, a missing method or a wrong return type also reaches the caller as
     * a Throwable.
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringCipher.encodeString(""));
        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    @Override
    protected String getBiddingToken() {
        // Asks the SDK for a bidding token for the same ad slot that loadAd requests.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 8);
    }
}
