/*
 * Loads and shows a Sigmob rewarded video for one ad slot. It uses the bidding ad when a bid token
 * is present and the plain ad otherwise. loadAd builds one listener that turns Sigmob callbacks
 * into IAdListener events and base-class stats, creates the request with the reward callback user
 * id and extra data, and starts loading. doShow later shows whichever ad is ready, using the same
 * listener. loadAd must run first; until an ad object exists and is ready, doShow reports a show
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingRewardedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWorker3 extends AbstractSigmobAdLoader {

    /**
     * Built in each loadAd call and shared by whichever of the two ad objects gets created.
     */
    private WindRewardAdRequest rewardAdRequest;

    /**
     * Only one of these two fields is assigned per loadAd, chosen by whether bidToken is empty.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    private WindBiddingRewardedAd biddingRewardedAd;

    /**
     * Created in loadAd, attached again in doShow, and set to null in destroy.
     */
    private WindRewardedVideoAdListener videoAdListener;


    public RewardVideoAdWorker3(Context context, AdSource sourceBean,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener,
                                AdWorkerParams adWorkerParams,
                                String sceneAdPath) {
        super(context, sourceBean, positionConfigItem, adListener, adWorkerParams, sceneAdPath);

    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the listener is cleared here; the two ad fields keep their references.
        videoAdListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // The plain ad is checked first, and only a ready ad is shown. The listener is set
            // again before show, and the options map stays empty.
            if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
                rewardedVideoAd.setWindRewardedVideoAdListener(videoAdListener);
                HashMap<String, String> options = new HashMap<>();
                rewardedVideoAd.show(activity, options);
            } else if (biddingRewardedAd != null && biddingRewardedAd.isReady()) {
                biddingRewardedAd.setWindRewardedVideoAdListener(videoAdListener);
                HashMap<String, String> options = new HashMap<>();
                biddingRewardedAd.show(activity, options);
            } else {
                // Code -1 covers every case where neither ad exists or is ready, for example when
                // show is called before load success.
                reportShowFail(-1, "ad not ready");
            }
        } catch (Exception e) {
            // An exception thrown by show only records a show-fail stat; adListener gets no
            // callback on this path.
            String msg = e.getMessage();
            showFailStat(msg);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAd() {
        // Without an activity, no Sigmob ad is created. loadNext hands off to the next source, a
        // load-fail stat is written, and a toast with sceneAdId appears only in debug mode.
        if (activity == null) {
            String message = StringCipher.encodeString("");
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringCipher.encodeString("") + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // A new listener per load; every callback checks adListener for null before forwarding to
        // it.
        videoAdListener = new WindRewardedVideoAdListener() {
            /**
             * 激励视频广告点击的回调方法
             */
            @Override
            public void onVideoAdClicked(String s) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 激励视频广告关闭的回调方法
             * @param windRewardInfo 奖励信息
             */
            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // Both branches only log. The reward and close events below are sent whether or
                // not isComplete is true.
                if (windRewardInfo.isComplete()){
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                }else {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                }

                if (adListener != null) {
                    // onRewardFinish is always sent before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * 激励视频广告加载失败的回调方法
             */
            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                String message = StringCipher.encodeString("");

                // Without an error object the message keeps its StringCipher default; otherwise it
                // becomes the error code joined to the error's toString.
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringCipher.encodeString("") + windAdError.toString();
                }

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + message);

                // A load error moves to the next source and records a stat; adListener is not
                // notified here.
                loadNext();

                loadFailStat(message);
            }

            /**
             * 激励视频广告加载完成的回调方法
             */
            @Override
            public void onVideoAdLoadSuccess(String s) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));

                //success
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 激励视频广告播放完毕的回调方法
             */
            @Override
            public void onVideoAdPlayEnd(String s) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            /**
             * 激励视频广告播放时错误的回调方法
             */
            @Override
            public void onVideoAdPlayError(WindAdError error, String s) {
                String message = StringCipher.encodeString("");

                if (error != null) {
                    message = error.getErrorCode() + StringCipher.encodeString("") + error.toString();
                }

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + message);

                // A play error records a show-fail stat first, then tells adListener the show
                // failed.
                showFailStat(message);

                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            /**
             * 激励视频广告开始播放的回调方法
             */
            @Override
            public void onVideoAdPlayStart(String s) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 激励视频素材预加载失败回调
             */
            @Override
            public void onVideoAdPreLoadFail(String s) {
                // Preload results are only logged and do not change the load flow.
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            /**
             * 激励视频素材预加载成功回调
             */
            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }
        };

        String extData = makeRewardCallbackExtraData();
        // The extra-data string is parsed by fastjson into a map that is passed as the request
        // options.
        Map<String, Object> optionsMap = JSON.parseObject(extData, new TypeReference<HashMap<String, Object>>() {
        });

        String userId = makeRewardCallbackUserid();
        // positionId and the reward callback user id identify the slot and the user for this
        // request.
        rewardAdRequest = new WindRewardAdRequest(positionId, userId, optionsMap);

        // A null or empty bidToken gives the plain ad with loadAd(); otherwise the bidding ad
        // loads with the token.
        if (TextUtils.isEmpty(bidToken)) {
            rewardedVideoAd = new WindRewardedVideoAd(activity, rewardAdRequest);
            rewardedVideoAd.setWindRewardedVideoAdListener(videoAdListener);
            rewardedVideoAd.loadAd();
        } else {
            biddingRewardedAd = new WindBiddingRewardedAd(activity, rewardAdRequest);
            biddingRewardedAd.setWindRewardedVideoAdListener(videoAdListener);
            biddingRewardedAd.loadAd(bidToken);
        }
    }
}
