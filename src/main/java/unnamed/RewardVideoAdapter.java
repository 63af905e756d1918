/*
 * Wraps a KsAdSDK reward video ad as an ad worker. loadAfterInit requests an ad, keeps the first
 * result in rewardAd and records its eCPM; doShow later plays that stored ad and forwards the SDK
 * callbacks to adListener. A load has to succeed first, because doShow returns silently while
 * rewardAd is null or reports itself not enabled. Load failures move on with loadNext and a
 * failure stat, while playback errors record a show-failure stat and call onAdShowFailed. Prices
 * pass between the SDK's integer eCPM and curADSourceEcpmPrice by dividing or multiplying by 100.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.util.List;

public class RewardVideoAdapter extends AbstractFeedAdWorker {
    /**
     * 激励视频播放对象
     */
    private KsRewardVideoAd rewardAd;

    public RewardVideoAdapter(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String s) {
        super(context, ad, positionConfigItem, adWorkerListener, adWorkerParams, s);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // No usable ad or no activity ends the call with no listener callback, so callers learn of
        // it only by the absence of onAdShowed.
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Landscape is turned off in the play config.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // The listener is attached before showRewardVideoAd so no playback event is missed; each
        // callback reaches adListener only when it is non-null.
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    // The reward goes out through onStimulateSuccess when the SDK verifies it,
                    // separately from the end of playback.
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    // onRewardFinish is sent before onAdClosed, so listeners see the reward flow
                    // end before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + code + StringCipher.encodeString("") + extra);
                // Code and extra are joined into one stat string, e.g. code 3 and extra 7 give 3,
                // the separator, then 7.
                showFailStat(code + StringCipher.encodeString("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long time) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

        });
        //设置出价
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            // Converts back to the SDK's integer unit: a price of 12.345 becomes 1234.5 and is
            // truncated to 1234. Skipped when no price is set or it is zero or below.
            rewardAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        rewardAd.showRewardVideoAd(activity, playConfig);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's private AdInfo field by reflection; a null rewardAd or a missing field
        // throws, and the exception passes to the caller as throws Throwable allows.
        Class<?> clz = rewardAd.getClass();
        Field mAdInfoField = clz.getDeclaredField(StringCipher.encodeString(""));
        mAdInfoField.setAccessible(true);
        return (AdInfo) mAdInfoField.get(rewardAd);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + i + StringCipher.encodeString("") + s);
                // loadNext runs before the failure stat is recorded, so the next source starts
                // loading first.
                loadNext();
                loadFailStat(i + StringCipher.encodeString("") + s);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString(""));
                // A null list, an empty list or a null first item all count as a failed load; when
                // several ads arrive only the first is kept.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                    return;
                }

                rewardAd = list.get(0);
                // An eCPM of zero or below leaves the current price unchanged; 1234 from the SDK
                // is stored as 12.34.
                if (rewardAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(rewardAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    // onAdLoaded fires only after rewardAd and the price are set, so a show
                    // triggered from it finds both ready.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
