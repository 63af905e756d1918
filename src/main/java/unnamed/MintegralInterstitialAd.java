/*
 * Loads and shows an interstitial ad through the MBridge SDK for one ad position, inside the
 * loader flow provided by the parent class. loadAd must run first: it creates the handler,
 * attaches a listener that forwards load, show, click and close events to the inherited ad
 * listener, and starts the preload. doShow does nothing until that handler exists. A load failure
 * hands control on through loadNext, while a show failure goes to the parent's show-failure path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Mintegral 插屏广告
 *
 */
public class MintegralInterstitialAd extends ActivityAdLoader {

    /**
     * Set by loadAd; while it is null, doShow does nothing.
     */
    private MBInterstitialHandler interstitialHandler;

    public MintegralInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionName);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {
        HashMap<String, Object> map = new HashMap<>();
        //填入广告位ID
        map.put(MBridgeConstans.PLACEMENT_ID, positionId);
        // The same position id is stored under a second key as well as under the SDK's placement
        // id constant.
        map.put(StringCipher.decode(""), positionId);

        // The handler is built on the application context; the activity that hosts the ad is
        // passed in separately at show time.
        interstitialHandler = new MBInterstitialHandler(application, map);

        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decode("") + s);
                // The chain is moved on with loadNext before the SDK's message is recorded through
                // loadFailStat; adListener is not told directly here.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
                // Show failures are reported with code -1 and the SDK's message.
                notifyShowFailed(-1, s);
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        //加载广告。
        interstitialHandler.preload();
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialHandler != null) {
            // The SDK gets a weak reference, so it can use this activity for its dialog without
            // keeping the activity alive.
            WeakReference context = new WeakReference<Activity>(activity);
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(context);
            interstitialHandler.show();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This source reports that it does not compute ECPM.
        return false;
    }
}
