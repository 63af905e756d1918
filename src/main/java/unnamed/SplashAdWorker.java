/*
 * Loads a splash ad through the TT ad SDK, forwards load, show, click, skip and finish events to
 * the worker's IAdListener, and adds the splash view to the banner container on show. loadAd
 * stores the loaded ad in splashAd, which doShow, getRawAd and getAdvertisersInformation then
 * read, so getRawAd returns null and getAdvertisersInformation throws before a successful load.
 * When the position config enables the icon mode, the request uses the container or screen size
 * and the loaded ad is bound to SplashClickEyeManager through a SplashClickEyeListener. That
 * listener draws the click-eye view when the SDK starts its animation and removes it when the
 * animation finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;
import com.obraren.step_obraren.StringCipher;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 闪屏广告
 *
 */

public class SplashAdWorker extends AdWorker2 {
    /**
     * Set only in onSplashAdLoad; stays null until a load succeeds.
     */
    private TTSplashAd splashAd;

    /**
     * Created in bindClickEye only in icon mode with an Activity context; onAdClicked reads its
     * clickEyeView to remove that view on a click.
     */
    private SplashClickEyeListener clickEyeListener;
    private SplashClickEyeManager clickEyeManager;
    /** 是否展示icon */
    private boolean useIcon;


    public SplashAdWorker(Context context, AdSource source,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String bid) {
        super(context, source, positionConfigItem, adListener, params, bid);
        // Read once from the position config; it decides both the slot built in loadAd and whether
        // the loaded ad gets click-eye binding.
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * 当配置为使用ICON时，需要提示是否支持
     */
    private void showClickEyeUnsupportedHint() {
        // Nothing happens outside icon mode; this runs on both skip and time-over.
        if (!useIcon) {
            return;
        }

        boolean supportSplashClickEye = TTSplashUtil.isSupportSplashClickEye();
        final String hint = StringCipher.encodeString("") + supportSplashClickEye;
        LogUtils.logw(null, hint);
        // In icon mode the log line is written every time, but the toast appears only in debug
        // builds on devices without click-eye support.
        if (SceneAdSdk.isDebug() && !supportSplashClickEye) {
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener receives the banner container as its content view, while the manager is bound
     * with the splash view and the window's decor view.
     */
    private void bindClickEye(TTSplashAd splashAd, View contentView) {
        if (splashAd == null || contentView == null) {
            return;
        }

        // Both the listener and the decor view need an Activity; any other context only logs an
        // error and leaves clickEyeListener null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            clickEyeListener = new SplashClickEyeListener(activity, splashAd, params.getBannerContainer(), params.isShouldShowTTSplashAnim());
            splashAd.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.bind(splashAd, contentView, activity.getWindow().getDecorView());
        } else {
            LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString(""));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The splash view is added only while it has no parent, so repeated doShow calls never add
        // it twice.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(splashAd.getSplashView());
        }
    }

    @Override
    protected Object getRawAd() {
        return splashAd;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;
        // Icon mode builds its own slot; otherwise the base class's getAdSlot supplies it.
        if (useIcon) {
            // 1080x1920 is a default size that the container or screen size below replaces
            // whenever a container exists.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();

                // A container not yet laid out reports a zero size, so the app screen size is used
                // instead; for example width 0 and height 1600 falls back to the screen.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty bidding token is attached to the slot through withBid.
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }

            adSlot = builder.build();
        } else {
            adSlot = getAdSlot();
        }

        // The final 5000 argument is the SDK's load timeout; on error and on timeout, loadNext
        // runs before the failure is recorded.
        getTTAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                // The failure reason is the error code and message joined by a separator string.
                loadFailStat(i + StringCipher.encodeString("") + s);
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringCipher.encodeString(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                // Stored before any listener is called, so doShow and getRawAd see the loaded ad.
                splashAd = ad;
                setMediaExtraInfo(splashAd.getMediaExtraInfo());

                // Click-eye binding passes the splash view as the manager's content view.
                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringCipher.encodeString(""));
                    bindClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                }

                // The worker's listener hears about the load before the download and interaction
                // listeners are attached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AdDownloadListener(SplashAdWorker.this));

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        // A click removes any view that showClickEye put on screen and clears the
                        // reference to it.
                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            clickEyeListener.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip maps to onAdClosed and time-over to onVideoFinish; both first run
                        // the support hint, which acts only in icon mode.
                        showClickEyeUnsupportedHint();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        showClickEyeUnsupportedHint();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected String getBiddingToken() {
        // The token is built from the base slot whether or not icon mode is on.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 3);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a named field of the SDK ad object by reflection and invokes a no-argument method
        // on its value; a null splashAd, a missing field or a missing method throws to the caller,
        // as the signature declares.
        Field declaredField = splashAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        declaredField.setAccessible(true);

        Object fieldValue = declaredField.get(splashAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringCipher.encodeString(""));

        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    /**
     * Bridges SDK click-eye callbacks to SplashClickEyeManager: it records support, draws the view
     * on animation start when allowed and cleans up on finish.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference lets the Activity be reclaimed; showClickEye returns early if it has
         * been.
         */
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View contentView;
        private View clickEyeView;
        private boolean shouldShowAnimation;

        public SplashClickEyeListener(Activity activity, TTSplashAd splashAd, View contentView, boolean shouldShowAnimation) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.contentView = contentView;
            this.shouldShowAnimation = shouldShowAnimation;
        }

        @Override
        public boolean isSupportSplashClickEye(boolean b) {
            // Records the SDK's support flag in the manager and answers false to the SDK.
            SplashClickEyeManager.getInstance().setSupportClickEye(b);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // Without the animation flag from params nothing is drawn, and finish then skips the
            // view removal.
            if (shouldShowAnimation) {
                showClickEye();
            }
        }

        private void showClickEye() {
            if (activityRef.get() == null || splashAd == null || contentView == null) {
                return;
            }

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // The activity's content container serves as both container arguments to showView.
            ViewGroup decorView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);

            // The returned view is kept so a click or the finish callback can remove it; when the
            // animation ends, the SDK is told through splashClickEyeAnimationFinish.
            clickEyeView = manager.showView(contentView, decorView, decorView, new SplashClickEyeManager.AnimationCallback() {

                @Override
                public void onAnimationProgress(int progress) {

                }

                @Override
                public void onAnimationEnd() {
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            boolean showing = manager.isShowing();

            // The view is removed only if the animation flag is set and the manager still reports
            // showing; reset runs in every case.
            if (shouldShowAnimation && showing) {
                LogUtils.logi(null, StringCipher.encodeString(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }

            manager.reset();
        }
    }
}
