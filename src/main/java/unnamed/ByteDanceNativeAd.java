/*
 * Native feed ad worker on the TT ad SDK. loadAd requests one ad with a 600x257 image and deep
 * links on, attaching the bid token when there is one. On success the first ad is kept, wrapped in
 * a NativeAdResult and the listener told. On an error or an empty result, loading falls through to
 * loadNext and the failure is recorded. doShow renders the native view, and destroy releases the
 * held ad before base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAdResult;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ByteDanceNativeAd extends AdWorker2 {

    /**
     * Null until onNativeAdLoad receives a non-empty list, which is why destroy checks it.
     */
    private TTNativeAd ttNativeAd;

    public ByteDanceNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem inf, IAdListener adListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, inf, adListener, adWorkerParams, platform);
    }

    @Override
    public void destroy() {
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }

        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // Bidding is used only when a token exists; a null or empty token sends a plain request.
        if (!TextUtils.isEmpty(bidToken)){
            builder.withBid(bidToken);
        }
        getTTAdNative().loadNativeAd(builder.build(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                loadFailStat(i + StringCipher.encodeString("") + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is handled like onError: move to the next source and record
                // a failure.
                if (list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                ByteDanceNativeAd.this.ttNativeAd = list.get(0);
                setMediaExtraInfo(ByteDanceNativeAd.this.ttNativeAd.getMediaExtraInfo());
                nativeAdData = new NativeAdResult(ttNativeAd, adListener, ByteDanceNativeAd.this);

                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's superclass, then calls a no-argument method on that
        // field's value and casts the result to JSONObject. A missing member or another result
        // type throws, and the throws Throwable clause passes that to the caller. ttNativeAd must
        // already be loaded, or this throws NullPointerException.
        Field nativeField = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringCipher.encodeString(""));
        nativeField.setAccessible(true);
        Object source = nativeField.get(ttNativeAd);
        Method mAdSourceMethod = source.getClass().getDeclaredMethod(StringCipher.encodeString(""));
        Object json = mAdSourceMethod.invoke(source);
        return (JSONObject) json;
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), false, 1);
    }
}
