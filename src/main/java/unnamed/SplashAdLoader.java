/*
 * Loads and shows a WindSplashAD for one ad position. loadAd needs an activity: without one it
 * logs, moves on with loadNext, records a load failure and, in debug mode, shows a toast.
 * Otherwise it builds a request whose fetch delay comes from bestWaiting and registers a listener
 * that forwards click, load, show and close events to adListener. It then only loads the ad;
 * doShow later displays it in the banner container if it is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

public class SplashAdLoader extends AbstractSigmobAdLoader {

    private WindSplashAD splashAd;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, requestInfo, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity aty) {
        // A null or not-ready ad is reported as a show failure with code -1 instead of being
        // shown.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            reportShowFail(-1, "ad not ready");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        if (activity == null) {
            String msg = StringCipher.encodeString("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringCipher.encodeString("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WindSplashAdRequest request = new WindSplashAdRequest(positionId, null, null);
        request.setDisableAutoHideAd(false);
        // bestWaiting is divided by 1000 and cast, so it is read as milliseconds and truncated to
        // whole seconds: 3500 gives a delay of 3.
        request.setFetchDelay((int) (bestWaiting / 1000L));
        splashAd = new WindSplashAD(activity, request, new WindSplashADListener() {
            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                String msg = StringCipher.encodeString("");
                // Without an error object the default message is kept; otherwise the error code is
                // joined with the error's text.
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringCipher.encodeString("") + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + msg);
                // A load failure moves on with loadNext and records the failure, the same as the
                // missing-activity case.
                loadNext();
                loadFailStat(msg);
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    // Closing also calls onRewardFinish before onAdClosed, so listeners treat a
                    // closed splash as completed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        });

        // Loads without presenting; the ad is displayed only when doShow runs.
        splashAd.loadAdOnly();
    }
}
