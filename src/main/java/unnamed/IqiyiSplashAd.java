/*
 * Loads and shows a splash ad through the QySdk client as a BaseAdLoader subclass. loadAfterInit
 * builds a splash slot from positionId and bestWaiting and requests it with this object as the
 * SplashAdListener; onSplashAdLoad keeps the ad and its view and signals adListener.onAdLoaded,
 * while onError and onTimeout report a load failure. doShow then attaches an interaction listener
 * that relays skip, click, show and time-over events to adListener through
 * ThreadUtils.runInUIThread, and adds the splash view to the banner container from params. doShow
 * does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.iqiyicore.R;
import com.obraren.step_obraren.StringCipher;

/**
 * 爱奇艺开屏广告对接
 *
 */
public final class IqiyiSplashAd extends BaseAdLoader implements IQYNative.SplashAdListener {

    /**
     * Set together with splashView only in onSplashAdLoad; doShow needs both before it can show
     * anything.
     */
    private IQySplash splashAd; //开屏广告
    private View splashView; //开屏广告视图
    public IqiyiSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParam, String TAG) {
        super(context, adSource, positionConfigItem, adListener, adParam, TAG);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // The slot's display timeout comes from bestWaiting, converted to int, and positionId
        // selects the ad slot.
        QyAdSlot adSlot = QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true) //支持预请求
                .codeId(positionId) //广告位
                .splashLogo(R.drawable.sceneadsdk_iqiyi_logo)
                .timeout(Long.valueOf(bestWaiting).intValue()) //Splash 广告有效展示超时时间
                .build();
        QyClient qyClient = QySdk.getAdClient();
        // When no client is available the request is skipped and no failure is reported, so
        // adListener hears nothing.
        if (qyClient != null){
            qyClient.createAdNative(context).loadSplashAd(adSlot, this);
        }
    }

    /**
     * 开屏样式回调监听器
     * @param errorCode
     */
    @Override
    public void onError(int errorCode) {
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + errorCode);
        // Both SDK errors and the null-ad case from onSplashAdLoad end here as a load failure.
        reportLoadFail(errorCode, null);
    }

    /**
     * 开屏样式回调监听器 广告加载成功
     *
     * @param splashAd 加载到的开屏广告
     */
    @Override
    public void onSplashAdLoad(IQySplash splashAd) {
        // A missing ad or missing view is treated as an error with code -1 rather than as a load.
        if (splashAd == null || splashAd.getSplashView() == null){
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
        this.splashAd = splashAd;
        splashView = splashAd.getSplashView();
        if (adListener != null){
            adListener.onAdLoaded();
        }

    }

    /**
     * 开屏样式回调监听器
     */
    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
        // A timeout also reports code -1, so the code alone does not tell it apart from a null ad.
        reportLoadFail(-1, StringCipher.encodeString(""));
    }

    @Override
    public void doShow(Activity activity) {
        // Returns quietly if nothing is loaded, no container exists, or the view already has a
        // parent; Android's addView throws when a child is already attached, so this guard stops a
        // second doShow from adding it again.
        if (splashAd == null || splashView == null || splashView.getParent() != null || params == null || params.getBannerContainer() == null){
            return;
        }
        splashAd.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {  //广告交互回调
            @Override
            public void onAdSkip() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));

                // Every interaction callback hands its adListener call to
                // ThreadUtils.runInUIThread and checks adListener for null inside the posted task.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A click reports clicked and then closed, so the listener treats a click
                        // as ending the splash.
                        if (adListener != null){
                            adListener.onAdClicked();
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onAdTimeOver() { //播放结束
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        });
        //展示开屏广告
        params.getBannerContainer().addView(splashView);
    }
}
