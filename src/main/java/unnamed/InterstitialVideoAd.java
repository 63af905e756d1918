/*
 * Loads and shows an interstitial video ad through the MBridge SDK and forwards its callbacks to
 * the shared IAdListener. loadAd builds one InterstitialVideoListener and attaches it to a plain
 * handler, or to a bid handler when a bid token is present, so each load sets only one of the two
 * handler fields. doShow then uses whichever handler is ready, so loadAd must run before doShow
 * for anything to appear. A load failure moves on through loadNext and records the error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.ref.WeakReference;

/**
 * 插屏视频广告加载器
 */
public class InterstitialVideoAd extends ActivityAdLoader {



    /**
     * Set only when loadAd runs without a bid token; doShow checks it first.
     */
    private MBInterstitialVideoHandler videoHandler;

    public InterstitialVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, adListener,adWorkerParams, bidToken);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Set only when loadAd runs with a bid token.
     */
    private MBBidInterstitialVideoHandler bidVideoHandler;

    @Override
    protected void loadAd() {
        InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                // onLoadSuccess only resets the load timeout; onAdLoaded is held back until the
                // video-load callback fires.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String error) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + error);
                // Failure hands off to the next source first and then reports the error text.
                loadNext();
                loadFailStat(error);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String error) {
                // Show failures are reported with code -1 and the SDK's error text.
                notifyShowFailed(-1, error);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                // Resources are released as soon as the ad is shown, not when it closes.
                releaseResources();
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if(adListener != null){
                    // onRewardFinish is also called from onVideoComplete, so listeners may receive
                    // it more than once for one ad.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                // Completion is treated as earning the reward: video finish, stimulate success and
                // reward finish fire in that order.
                if(adListener != null) {
                    adListener.onVideoFinish();
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // rewardInfo is only logged here; no listener call is made.
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + rewardInfo.isCompleteView() + StringCipher.encodeString("") + rewardInfo.getRewardAlertStatus());
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

        };

        // A null or empty bid token selects the plain handler and load(); otherwise the bid
        // handler loads from the token. positionId is passed for both id arguments.
        if (TextUtils.isEmpty(bidToken)) {
            videoHandler = new MBInterstitialVideoHandler(context, positionId, positionId);
            videoHandler.setInterstitialVideoListener(interstitialVideoListener);
            videoHandler.load();
        } else {
            bidVideoHandler = new MBBidInterstitialVideoHandler(context, positionId, positionId);
            bidVideoHandler.setInterstitialVideoListener(interstitialVideoListener);
            bidVideoHandler.loadFromBid(bidToken);
        }
    }




    @Override
    protected void doShow(Activity context) {
        // The SDK receives only a weak reference to the activity, so its reference does not keep
        // the activity alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(context));
        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
        // The plain handler is tried first; if neither handler is ready, a show failure with -1 is
        // reported instead of throwing.
        if(videoHandler != null && videoHandler.isReady()) {
            videoHandler.show();
        } else if(bidVideoHandler != null && bidVideoHandler.isBidReady()){
            bidVideoHandler.showFromBid();
        } else {
            notifyShowFailed(-1, "ad not ready");
        }
    }
}
