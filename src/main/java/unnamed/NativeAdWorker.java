/*
 * Loads one Mintegral native ad and renders it into the banner container. loadAd builds a
 * properties map with the container width, or the screen width when that is 0. It then loads
 * through a plain MBNativeHandler when bidToken is empty, or through an MBBidNativeHandler with
 * the token otherwise. The shared listener wraps the first campaign in a MintegralNativeAdData
 * kept as nativeAdData. doShow attaches the activity to that data and renders it, and destroy
 * releases whichever handler exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.MintegralNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * mobvista native 自渲染信息流广告
 *
 */
public class NativeAdWorker extends ActivityAdLoader{
    /**
     * Each loadAd call creates one of these two, chosen by bidToken, and the load listener prefers
     * nativeHandler and falls back to bidHandler.
     */
    private MBNativeHandler nativeHandler;
    private MBBidNativeHandler bidHandler;

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, position, adListener, adWorkerParams, appId);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then each handler that exists is released with its own
        // release call.
        super.destroy();
        if (nativeHandler != null) {
            nativeHandler.release();
        }
        if (bidHandler != null) {
            bidHandler.bidRelease();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // A weak reference lets the SDK reach the activity for dialogs without keeping it
            // alive.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
            ((MintegralNativeAdData) nativeAdData).attachActivity(activity);
            // Rendering comes after attachActivity, so the data already holds the current
            // activity.
            renderNativeView();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(positionId, positionId);
        // Load options are added under ciphered keys: the integer 1, the width worked out below
        // and a true flag.
        properties.put(StringCipher.encodeString(""), 1);
        int w = 0;

        if (params != null && params.getBannerContainer() != null) {
            w = params.getBannerContainer().getWidth();
        }

        // Falls back to the full screen width when there is no container or it is not laid out
        // yet, for example a container that reports width 0.
        if (w == 0) {
            w = ScreenUtils.getScreenWidth();
        }
        properties.put(StringCipher.encodeString(""), w);
        properties.put(StringCipher.encodeString(""), true);

        NativeListener.NativeAdListener nativeAdListener = new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (campaigns != null && campaigns.size() > 0) {
                    Campaign campaign = campaigns.get(0);
                    if (nativeHandler != null) {
                        // A non-null nativeHandler means this load took the plain path; otherwise
                        // the bid handler made the load and is the one wrapped.
                        nativeAdData = new MintegralNativeAdData(params.getBannerContainer(), campaign, nativeHandler, adListener);
                    } else {
                        nativeAdData = new MintegralNativeAdData(params.getBannerContainer(), campaign, bidHandler, adListener);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty campaign list counts as a failure, so the stat is recorded
                    // and the next source is tried.
                    loadFailStat(StringCipher.encodeString(""));
                    loadNext();
                }
            }

            @Override
            public void onAdLoadError(String errorStr) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString("") + errorStr);
                loadFailStat(errorStr);
                loadNext();
            }

            @Override
            public void onAdClick(Campaign campaign) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> frameList) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onLoggingImpression(int adSourceType) {
                //上报展示数据
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // Calls releaseResources once the impression has been reported to the listener.
                releaseResources();
            }
        };

        // TextUtils.isEmpty treats null and empty the same, so a missing token selects the plain
        // load and any other token drives a bid load.
        if (TextUtils.isEmpty(bidToken)) {
            nativeHandler = new MBNativeHandler(properties, context);
            // The listener is set before load so that no early callback is missed.
            nativeHandler.setAdListener(nativeAdListener);
            nativeHandler.load();
        } else {
            bidHandler = new MBBidNativeHandler(properties, context);
            bidHandler.setAdListener(nativeAdListener);
            bidHandler.bidLoad(bidToken);
        }
    }
}
