/*
 * Loads and shows an MBridge native advanced ad as a feed-type source inside the banner container
 * from the worker params. loadAd builds the handler, sized to the container or screen width at a
 * fixed aspect ratio. It attaches a listener that relays click, load, close and impression
 * callbacks to adListener, falls through to the next source on failure, and starts the load.
 * doShow puts the loaded view into the container, and destroy detaches the view and releases the
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.ref.WeakReference;

/**
 * description MBridge 原生广告
 */
public class MBridgeNativeAdWorker extends ActivityAdLoader {

    /**
     * Created by loadAd, used by doShow, and released and cleared by destroy; null means no load
     * has started or the worker was destroyed.
     */
    private MBNativeAdvancedHandler nativeHandler;

    public MBridgeNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String androidId) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, androidId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        // The handler is built from the activity, so without one the failure is recorded and the
        // next ad source is tried instead.
        if (activity == null) {
            String adSource = StringCipher.encodeString("");
            LogUtils.loge(AD_LOG_TAG, adSource);
            loadFailStat(adSource);
            loadNext();
            return;
        }

        // Width falls back to the screen width when there are no params, no container, or the
        // container reports a width of 0, as it does before layout.
        int width = 0;
        if (params != null && params.getBannerContainer() != null) {
            width = params.getBannerContainer().getWidth();
        }
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // 宽高比例
        float aspect_ratio = 1.280f;
        // Height is the width divided by 1.28 and truncated: a 1080 px width gives 843.75, so 843
        // px.
        int height = (int) (width / aspect_ratio);
        // positionId is passed for both identifier arguments of the handler.
        nativeHandler = new MBNativeAdvancedHandler(activity, positionId, positionId);
        nativeHandler.setNativeViewSize(width, height);
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeHandler.setPlayMuteState(1);
        nativeHandler.autoLoopPlay(3);
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onClick(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String errorStr) {
                String adSource = StringCipher.encodeString("");
                LogUtils.logi(AD_LOG_TAG, adSource + errorStr);
                // A load failure is recorded and hands over to the next source, as in the
                // missing-activity path; adListener is not told directly.
                loadFailStat(errorStr);
                loadNext();
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onClose(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }
        });
        nativeHandler.load();
    }

    @Override
    protected void doShow(Activity activity) {
        boolean isSucc = false;
        // Calling doShow before loadAd, or after destroy, finds no handler and reports a show
        // failure.
        if (nativeHandler == null) {
            showFailed(StringCipher.encodeString(""));
            return;
        }

        // The view is attached only when the ad is ready, a container exists and the view has no
        // parent; a repeat call after it is attached falls through to the failure report.
        if (nativeHandler != null && nativeHandler.isReady()){
            ViewGroup adView = nativeHandler.getAdViewGroup();
            if (params.getBannerContainer() != null && adView.getParent() == null) {
                // The SDK gets the showing activity through a weak reference, so holding it does
                // not keep the activity alive.
                MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
                isSucc = true;
                params.getBannerContainer().addView(adView);
                nativeHandler.onResume();
            }
        }

        // With no listener, showFailed is skipped, so the failure is neither logged nor recorded
        // with loadFailStat.
        if (!isSucc && adListener != null) {
            showFailed(StringCipher.encodeString(""));
        }
    }

    private void showFailed(String error) {
        // The prefixed message is what gets logged, recorded and passed to the listener.
        error = StringCipher.encodeString("") + error;
        LogUtils.logi(null, StringCipher.encodeString("") + error);
        loadFailStat(error);
        // IAdListener2 listeners receive an ErrorInfo with code -1 and the message; other non-null
        // listeners get the argument-less callback.
        if (adListener instanceof IAdListener2) {
            ErrorInfo errorInfo = new ErrorInfo(-1, error);
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public void destroy() {
        // The superclass is torn down first. Then the ad view is removed from any parent, with a
        // removal exception only printed, and the handler is released and nulled so a later doShow
        // reports a failure.
        super.destroy();
        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                try {
                    parent.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeHandler.release();
            nativeHandler = null;
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always false, so this worker opts out of eCPM calculation.
        return false;
    }
}
