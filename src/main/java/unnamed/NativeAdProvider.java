/*
 * Loads one native ad through the KsAdSDK load manager and wraps it in a KuaiShouNativeAdData,
 * which the AbstractFeedAdWorker base renders. The load callback keeps the first ad, builds the
 * wrapper with adListener, records the ad's eCPM divided by 100 as the price, and then signals
 * onAdLoaded. Failures go to loadNext. doShow re-applies the price as a bid on the wrapped ad and
 * then renders the native view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.KuaiShouNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdProvider extends AbstractFeedAdWorker {

    private KsNativeAd nativeAd;

    public NativeAdProvider(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams, String platformPositionId) {
        super(context, adSource, positionConfig, listener, adWorkerParams, platformPositionId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            // The bid is set on the ad held by the wrapper, reached through nativeAdData rather
            // than the nativeAd field; a price of 12.0 is bid as 1200.
            if(this.nativeAdData instanceof KuaiShouNativeAdData){
                KsNativeAd ad = ((KuaiShouNativeAdData) this.nativeAdData).getKsNativeAd();
                if(ad != null){
                    ad.setBidEcpm((int)(curADSourceEcpmPrice*100));
                }
            }
        }
        // Rendering runs whether or not a bid was set.
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection and returns it as AdInfo, which may
        // be null; nativeAd must be set before this call.
        Field field = nativeAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        field.setAccessible(true);
        return (AdInfo) field.get(nativeAd);
    }

    @Override
    protected void loadAfterInit() {
        KsScene scene = createSceneBuilder()
                .build();

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                loadNext();
                loadFailStat(i + StringCipher.encodeString("") + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null first element is treated like an empty list, so a load never sets
                // nativeAd to null.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                    return;
                }

                nativeAd = list.get(0);
                // The wrapper is built before onAdLoaded, so doShow finds nativeAdData ready.
                nativeAdData = new KuaiShouNativeAdData(nativeAd, adListener);
                if(nativeAd.getECPM() > 0){
                    setCurADSourceEcpmPrice(nativeAd.getECPM()/100d);
                }
                if (adListener != null) {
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
