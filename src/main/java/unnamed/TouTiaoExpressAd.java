/*
 * Loads and shows one express ad through the ByteDance open ad SDK as a step in the ad framework's
 * loader chain. loadAd sizes the request to the banner container, asks for one ad, keeps the
 * first, wires the click, show and render listeners and calls render. Only onRenderSuccess stores
 * the view and its pixel size and reports onAdLoaded. Load errors, empty results and render
 * failures move on with loadNext. doShow later attaches a dislike callback and places the rendered
 * view, centred, inside a new FrameLayout in the banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TouTiaoExpressAd extends AdWorker2 {
    /**
     * The loaded ad. destroy clears it, and the dislike callback and getAdvertisersInformation
     * check it for null.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Rendered view, set only in onRenderSuccess; doShow adds it only while it has no parent.
     */
    private View expressView;
    /**
     * Rendered size converted from dp to px; if either side is zero, doShow falls back to the
     * view's default layout size.
     */
    private int  expressWidth;
    private int  expressHeight;

    public TouTiaoExpressAd(Context context,
                            AdSource adSource,
                            PositionConfigBean.PositionConfigItem platformPositionId,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams,
                            String sceneAdId) {
        super(context, adSource, platformPositionId, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Nulling expressAd after destroying it makes a later dislike selection or advertiser lookup
     * skip the released ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity neither the dislike dialog nor the wrapper layout can be created, so
        // nothing is shown.
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString(""));
            return;
        }

        if (expressAd != null) {
            // Choosing a dislike reason detaches the ad view and reports the ad as closed; showing
            // or cancelling the dialog does nothing.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // Skips when render has not succeeded or the view is already attached, so repeated doShow
        // calls do not add it twice; with no banner container the ad is never placed.
        if (expressView != null && expressView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper spans the
                // container's width and wraps the ad's height.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout mExpressContainer = new FrameLayout(activity);
                containerParams.gravity = Gravity.CENTER;
                container.addView(mExpressContainer, containerParams);
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams  adParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    adParams.gravity = Gravity.CENTER;
                    mExpressContainer.addView(expressView, adParams);
                } else {
                    mExpressContainer.addView(expressView);
                }
            }
        }
    }

    @Override
    protected void loadAd() {
        // Requested width in dp: 320 by default, or the container's inner width. For example, a
        // 1080 px container with 30 px padding on each side gives 1020 px, which px2dip converts.
        // A container not yet laid out reports 0 and falls back to 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                width = PxUtils.px2dip(width);
            } else {
                width = 320;
            }
        }
        // One ad is requested with deep links allowed; the express size takes the computed width
        // and a height of 0, with a 640 by 320 image size.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // A non-empty bid token is attached, making this a bidding load.
        if (!TextUtils.isEmpty(bidToken)) {
            adSlotBuilder.withBid(bidToken);
        }
        getTTAdNative().loadNativeExpressAd(adSlotBuilder.build(), new TTAdNative.NativeExpressAdListener() {
            // Load error: record the code and message, log them, then hand over to the next
            // source.
            @Override
            public void onError(int code, String message) {
                loadFailStat(code + StringCipher.encodeString("") + message);
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("")
                        + code + StringCipher.encodeString("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves on to the next source without recording a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                // Only the first ad is kept; its media extra info, download listener and
                // interaction listener are set before render.
                expressAd = ads.get(0);
                setMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TouTiaoExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // A render failure is treated like a load failure: it is logged, recorded and
                    // the chain moves on.
                    @Override
                    public void onRenderFail(View view, String s, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + s);
                        loadFailStat(code + StringCipher.encodeString("") + s);
                        loadNext();
                    }

                    // Converts the rendered dp size to px for doShow. The ad counts as loaded only
                    // here, after rendering, not when the load callback arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        expressView = view;
                        expressWidth = PxUtils.dip2px(width);
                        expressHeight = PxUtils.dip2px(height);
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // The outcome of rendering arrives through onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    /**
     * Reads a private field of the ad by reflection and invokes a method on its value to get the
     * advertiser JSON. It returns null when there is no ad. A missing field or method, a null
     * field value or a bad cast is thrown to the caller.
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Field nativeResponseField = expressAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        nativeResponseField.setAccessible(true);
        Object nativeResponse = nativeResponseField.get(expressAd);
        Method getNativeAdInfoJsonMethod =
                nativeResponse.getClass().getDeclaredMethod(StringCipher.encodeString(""));
        return (JSONObject) getNativeAdInfoJsonMethod.invoke(nativeResponse);
    }

    /**
     * Asks the SDK's ad manager for a bidding token built from the slot returned by getAdSlot.
     */
    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 5);
    }

}
