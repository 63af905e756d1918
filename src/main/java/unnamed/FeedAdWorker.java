/*
 * Loads one self-rendered feed ad through the TTAdNative SDK and exposes it to the shared
 * AdWorker2 flow. loadAd requests ads for the slot from getAdSlot, keeps the first returned ad,
 * wraps it in CsjNativeAdData and notifies adListener; any error or empty result falls through to
 * loadNext. doShow renders through renderNativeView, getAdvertisersInformation reads data from the
 * kept ad by reflection, and destroy releases it, so those two depend on a successful load having
 * stored feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲自渲染feed广告加载类
 */
public class FeedAdWorker extends AdWorker2 {

    /**
     * Set only in onFeedAdLoad and cleared in destroy; null until a load succeeds.
     */
    private TTFeedAd feedAd;

    public FeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, sceneAdId);
        // Marks this worker as natively rendered for the base class.
        this.nativeRender = true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // The activity is not used; showing only renders the already loaded native view.
        renderNativeView();
    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = getTTAdNative();

        adNative.loadFeedAd(getAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + sceneAdId + StringCipher.encodeString("") + positionId + StringCipher.encodeString("") + code + StringCipher.encodeString("") + message);
                // Moves on to the next source before recording the failure statistic with the code
                // and message.
                loadNext();
                loadFailStat(code + StringCipher.encodeString("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + sceneAdId + StringCipher.encodeString("") + positionId);
                // An empty or null result tries the next source but records no failure statistic.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first ad is used; any further ads in the list are ignored.
                feedAd = list.get(0);

                nativeAdData = new com.obraren.sceneadsdk.adcore.ad.data.result.CsjNativeAdData(feedAd, adListener, FeedAdWorker.this);

                setMediaExtraInfo(list.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's superclass, then calls a declared no-argument method
        // on that field's value and casts the result to JSONObject. A null feedAd or any missing
        // name throws, which the Throwable signature passes to the caller.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(StringCipher.encodeString(""));
        field.setAccessible(true);
        Object object = field.get(feedAd);
        Class<?> mClass = object.getClass();
        Method method = mClass.getDeclaredMethod(StringCipher.encodeString(""));
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        return jsonObject;
    }

    @Override
    protected String getBiddingToken() {
        // Builds the token from the same slot loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), false, 5);
    }
}
