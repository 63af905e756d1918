/*
 * Sigmob interstitial loader built on AbstractSigmobAdLoader. loadAd needs an activity. It builds
 * one request and one listener that forwards Sigmob callbacks to the IAdListener and records
 * failures. It then loads either a plain or a bidding ad, depending on whether a bid token is
 * present. doShow shows whichever of the two is ready, preferring the plain ad, and reports a show
 * failure otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * sigmob 插屏广告
 */
public class SigmobInterstitialAd extends AbstractSigmobAdLoader {
    /**
     * Created in loadAd and attached again in doShow just before showing; destroy drops the
     * reference.
     */
    private WindInterstitialAdListener interstitialListener;
    private WindInterstitialAd interstitialAd;
    /**
     * Each loadAd call creates only one of interstitialAd and biddingAd, chosen by the bid token.
     */
    private WindBiddingInterstitialAd biddingAd;
    private WindInterstitialAdRequest adRequest;

    public SigmobInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String biddingToken) {
        super(context, adSource, positionConfig, adListener, params, biddingToken);
    }

    @Override
    public void destroy() {
        super.destroy();
        interstitialListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // isReady is checked first, so an unloaded ad reports code -1 instead of being shown.
            // Any exception thrown while showing is recorded as a show failure with its message.
            if(interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                interstitialAd.show(this.activity, new HashMap<>());
            } else if(biddingAd != null && biddingAd.isReady()) {
                biddingAd.setWindInterstitialAdListener(interstitialListener);
                biddingAd.show(this.activity, new HashMap<>());
            } else {
                reportShowFail(-1, "ad not ready");
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a full-screen video source, in line with isVideo returning true.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAd() {
        // Without an activity neither Sigmob ad can be built, so the load fails at once. It calls
        // loadNext and records the failure, and in debug mode it also shows a toast with the scene
        // ad id.
        if(activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if(SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        adRequest = new WindInterstitialAdRequest(positionId, null, null);
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    // Closing the ad signals reward finish first, then the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // loadNext runs before the failure is logged and recorded. When a WindAdError is
                // present, the message combines its error code with its toString.
                loadNext();
                String msg = StringDecoder.decode("");
                if(windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                String msg = StringDecoder.decode("");
                if(windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + msg);
                // A play error is recorded as a show failure, not a load failure, so loadNext is
                // not called here.
                showFailStat(msg);
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // Preload results are only logged; adListener learns of loading only through
            // onInterstitialAdLoadSuccess, and failures are recorded through
            // onInterstitialAdLoadError.
            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        };

        // A null or empty bid token selects the plain ad; otherwise the bidding ad is loaded with
        // the token.
        if(TextUtils.isEmpty(bidToken)) {
            interstitialAd = new WindInterstitialAd(activity, adRequest);
            interstitialAd.setWindInterstitialAdListener(interstitialListener);
            interstitialAd.loadAd();
        } else {
            biddingAd = new WindBiddingInterstitialAd(activity, adRequest);
            biddingAd.setWindInterstitialAdListener(interstitialListener);
            biddingAd.loadAd(bidToken);
        }
    }



}
