/*
 * Loads one interstitial ad through the KsAdSDK load manager and shows it in a given activity, as
 * an AbstractFeedAdWorker subclass. loadAfterInit requests the ad. Its callback keeps the first
 * result, wires the ad's interaction events to adListener, records the ad's eCPM as a price and
 * then signals onAdLoaded. Errors or empty results fall through to loadNext. doShow depends on
 * that state: it does nothing until interstitialAd is set, and it passes the recorded price back
 * to the ad as a bid before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdLoader extends AbstractFeedAdWorker {

    /**
     * Set only in the load callback; stays null until a non-empty result arrives.
     */
    private KsInterstitialAd interstitialAd;

    public DrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams, String platformPositionId) {
        super(context, adSource, positionConfig, listener, adWorkerParams, platformPositionId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            // The price is stored as the ad's eCPM divided by 100, so multiplying by 100 restores
            // the original scale; an eCPM of 1500 was stored as 15.0 and is bid as 1500. Zero or
            // unset prices are not sent.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                interstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad object by reflection; a missing field throws, and the
        // declared Throwable passes that to the caller. interstitialAd must already be loaded
        // here.
        Field field = interstitialAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        // Returns the first entry of the template's ad info list, or null when the template is
        // absent or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    protected void loadAfterInit() {
        KsScene scene = createSceneBuilder()
                .build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + code + StringCipher.encodeString("") + message);
                // A load error hands control to the next source via loadNext and records the code
                // and message as the failure reason.
                loadNext();
                loadFailStat(code + StringCipher.encodeString("") + message);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + list);

                // A null or empty list counts as a failure and takes the same path as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                    return;
                }

                interstitialAd = list.get(0);
                // Forwards click, close, show and skip to adListener, each guarded against a null
                // listener; page dismiss and the video play events are only logged.
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + i + StringCipher.encodeString("") + i1);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                    }
                });

                // Only a positive eCPM is recorded, divided by 100; otherwise curADSourceEcpmPrice
                // keeps its prior value.
                if (interstitialAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(interstitialAd.getECPM() / 100d);
                }

                // onAdLoaded comes last, so listeners see the ad, its interaction listener and its
                // price already in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + adNumber);
            }
        });
    }

    /**
     * Always true; the price this relies on is the one set from getECPM in the load callback.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
