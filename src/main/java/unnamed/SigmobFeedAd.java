/*
 * Loads and shows one Sigmob native feed ad as a step in the ad framework's loader chain. loadAd
 * needs an activity. It requests ads, keeps the first returned item, wraps it in a NativeAdAdapter
 * stored as nativeAdData and reports onAdLoaded. A missing activity, an empty list or a load error
 * instead calls loadNext and records a failure stat. Display and the resume and pause hooks then
 * work from that item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.List;

public class SigmobFeedAd extends AbstractSigmobAdLoader {

    /**
     * First item from the last successful load; it stays null until then, which makes the resume
     * and pause hooks do nothing.
     */
    private NativeADData feedAdData;
    /**
     * Kept so destroy can release the loader; set by each loadAd that has an activity.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;

    public SigmobFeedAd(Context context, AdSource adConfig,
                        PositionConfigBean.PositionConfigItem platformPositionId,
                        IAdListener adListener, AdWorkerParams adWorkerParams,
                        String sceneAdId) {
        super(context, adConfig, platformPositionId, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (nativeAdData != null) {
            feedAdData.destroy();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * The passed activity is unused here; the ad was bound to the activity field when loadAd built
     * the adapter.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (feedAdData != null) {
            feedAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (feedAdData != null) {
            feedAdData.pauseVideo();
        }
    }

    /**
     * nativeAdData gets a NativeAdAdapter in onFeedAdLoad, so this cast expects a successful load
     * first.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        return new NativeRenderWrapper(iNativeAdRender, (NativeAdAdapter) nativeAdData);
    }

    @Override
    protected void loadAd() {
        // Without an activity no request can be built, so the chain moves on and the failure is
        // recorded; debug builds also show a toast with the scene ad id.
        if (activity == null) {
            String error = StringCipher.encodeString("");
            LogUtils.logi(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(
                        context,
                        StringCipher.encodeString("") + sceneAdId + " " + error,
                        Toast.LENGTH_SHORT
                ).show();
            }
            return;
        }
        WindNativeAdRequest mWindNativeAdRequest = new WindNativeAdRequest(positionId, null, 3, null);
        nativeUnifiedAd = new WindNativeUnifiedAd(activity, mWindNativeAdRequest);
        nativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onFeedAdLoad(String s) {
                // Only the first item is used even if more arrive; a null or empty list counts as
                // a failed load.
                List<NativeADData> nativeADDataList = nativeUnifiedAd.getNativeADDataList();
                if (nativeADDataList != null && nativeADDataList.size() > 0) {
                    feedAdData = nativeADDataList.get(0);
                    nativeAdData = new NativeAdAdapter(activity, SigmobFeedAd.this, feedAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                }
            }

            @Override
            public void onError(WindAdError windAdError, String s) {
                loadNext();
                // Reports the error code with the error when one is given, otherwise the message
                // string.
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + " " + windAdError : s);
            }
        });
    }
}
