/*
 * Loads one vertical draw-feed express ad through the TT ad SDK and shows it in the banner
 * container. loadAd sizes the request to the banner container once it has been laid out, and
 * otherwise to the app screen. It keeps the first returned ad in expressAd, wires its download and
 * interaction callbacks, and renders it. Only a successful render reports onAdLoaded. SDK errors,
 * empty results and render failures fall through to loadNext. doShow attaches the rendered view,
 * and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoDrawExpressAd extends AdWorker2 {

    /**
     * Set by a successful load and cleared by destroy. doShow and getAdvertisersInformation read
     * it.
     */
    TTNativeExpressAd expressAd;

    /**
     * The last argument is handed to AdWorker2 as given.
     */
    public ToutiaoDrawExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void destroy() {
        // The base teardown runs first. The SDK ad is then destroyed and nulled so that a later
        // doShow finds nothing to attach.
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity ac) {
        // Attaches only a loaded ad whose view has no parent yet, so a repeated doShow is a no-op.
        // Adding a view that already has a parent would throw in Android.
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
            this.params.getBannerContainer().addView(this.expressAd.getExpressAdView());
        }
    }

    @Override
    protected void loadAd() {
        // The screen size is the fallback. A container that has not been laid out reports 0 x 0,
        // and the check below then keeps the screen size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        //获取动态宽高
        if (this.params != null) {
            ViewGroup container = this.params.getBannerContainer();
            if (container != null) {
                int dynamicWidth = container.getWidth();
                int dynamicHeight = container.getHeight();
                if (dynamicWidth > 0 && dynamicHeight > 0) {
                    width = dynamicWidth;
                    height = dynamicHeight;
                }
            }
        }
        // The express view size goes in dp through px2dip, while the image size stays in pixels.
        // The slot asks for one vertical ad with deep links allowed.
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(PxUtils.px2dip(width), PxUtils.px2dip(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);
        // When a bidding token is present, the request is tied to that bid through withBid.
        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }


        TTAdNative.NativeExpressAdListener nativeAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the code and message, then records them in the failure stat before moving
                // on to the next source.
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + code + StringCipher.encodeString("") + message);
                loadFailStat(code + StringCipher.encodeString("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty result just moves on to the next source. Unlike onError, no
                // failure stat is recorded here.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, which matches the count of one in the slot.
                ToutiaoDrawExpressAd.this.expressAd = ads.get(0);
                setMediaExtraInfo(ToutiaoDrawExpressAd.this.expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);

                // The download listener is bound to this worker so that download-type ads report
                // through it.
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoDrawExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (ToutiaoDrawExpressAd.this.adListener != null) {
                            ToutiaoDrawExpressAd.this.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (ToutiaoDrawExpressAd.this.adListener != null) {
                            ToutiaoDrawExpressAd.this.adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A failed render drops this ad. The worker moves on to the next source
                        // and records the code and message.
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + msg);
                        loadNext();
                        loadFailStat(code + StringCipher.encodeString("") + msg);
                    }

                    // onAdLoaded is sent only here, after render, so a listener that hears it gets
                    // an ad whose view is ready for doShow.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // render() answers through onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        };
        // Sends the request through the worker's TTAdNative. The listener above receives the
        // result.
        getTTAdNative().loadExpressDrawFeedAd(builder.build(), nativeAdListener);

    }

    @Override
    protected String getBiddingToken() {
        // Asks the SDK for a bidding token for this worker's ad slot.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 9);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reflection goes two superclasses above the ad's runtime class. It reads a field whose
        // name comes from StringCipher, calls a no-argument method, also named through
        // StringCipher, on that field's value, and returns the method's JSONObject. Any lookup
        // failure propagates as a Throwable.
        Class<?> clazz = expressAd.getClass().getSuperclass().getSuperclass();
        Field field = clazz.getDeclaredField(StringCipher.encodeString(""));
        field.setAccessible(true);
        Object object = field.get(expressAd);
        Method method = object.getClass().getDeclaredMethod(StringCipher.encodeString(""));
        return (JSONObject) method.invoke(object);
    }
}
