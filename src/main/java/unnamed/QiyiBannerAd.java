/*
 * Loads and shows a full-width banner through the QySdk banner API for the ad-core loader
 * framework. loadAfterInit requests the banner. The SDK then calls back onBannerAdLoad, which
 * keeps the ad and its view and reports success, or onError, which reports a load failure. doShow
 * needs a prior successful load. It attaches an interaction listener that forwards clicks, shows,
 * completion, closes and play errors to adListener on the UI thread, then adds the view to the
 * banner container from params. destroy releases the SDK ad before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCipher;

public final class QiyiBannerAd extends BaseAdLoader implements IQYNative.BannerAdListener {
    public QiyiBannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String siteId) {
        super(context, source, positionConfig, adListener, params, siteId);
    }

    private View bannerView;
    private IQyBanner bannerAd;

    @Override
    public void loadAfterInit() {
        // The slot asks for the full-width banner style with negative feedback enabled and is
        // keyed by this.positionId.
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(this.positionId)
                .bannerStyle(QyBannerStyle.QYBANNER_FULL)

                .supportNegativeFeedback(true)
                .build();
        QyClient client = QySdk.getAdClient();
        // With no SDK client, no request is made and neither load callback of this class fires.
        if (client != null) {
            IQYNative bannerAd = client.createAdNative(context);
            // Passing this routes the result to onBannerAdLoad or onError.
            bannerAd.loadBannerAd(adSlot, this);
        }
    }

    @Override
    public void onBannerAdLoad(IQyBanner ad) {
        // An ad with no view cannot be shown, so it is reported as a load failure with code -1
        // through onError.
        if (ad == null || ad.getBannerView() == null) {
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
        // Both fields are set before onAdLoaded because doShow relies on them once the listener
        // hears of the load.
        bannerAd = ad;
        bannerView = ad.getBannerView();

        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onError(int error) {
        LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString("") + error);
        // Hands the SDK's error code to the base loader's failure reporting, with a null second
        // argument.
        reportLoadFail(error, null);
    }

    @Override
    public void doShow(Activity activity) {

        // Returns quietly if nothing is loaded, if the view already has a parent, or if no
        // container is configured. The parent check also stops a second call from adding the same
        // view twice, which addView would reject.
        if (bannerView == null || bannerView.getParent() != null || this.params == null || this.params.getBannerContainer() == null) {
            return;
        }
        bannerAd.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                // Listener calls are posted to the UI thread so they run there whatever thread the
                // SDK calls back on.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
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
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onAdComplete() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // Completion is forwarded as onAdClosed, the same event that onAdClose
                            // sends.
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdStart() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onAdStop() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
            }

            @Override
            public void onAdClose() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        // params and bannerView are checked again when the runnable runs. The
                        // parent check means removeView is only called while the view is still
                        // attached.
                        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                        if (bannerContainer != null && bannerView != null && bannerView.getParent() != null) {
                            bannerContainer.removeView(bannerView);
                        }
                    }
                });
            }

            @Override
            public void onAdPlayError() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An IAdListener2 gets an ErrorInfo with code -1 and the base loader's
                        // message for that code. A plain IAdListener gets the argument-free
                        // onAdShowFailed, and a null listener matches neither branch.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, getErrorMessage(-1, null)));
                        } else if (adListener instanceof IAdListener) {
                            adListener.onAdShowFailed();
                        }
                    }
                });
            }

            @Override
            public void onRenderSuccess() {
                LogUtils.logd(AD_LOG_TAG, StringCipher.encodeString(""));

            }
        });

        // The view is added only after the interaction listener is in place.
        params.getBannerContainer().addView(bannerView);

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void destroy() {

        // The SDK ad is released and its reference dropped before the base class cleans up.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.destroy();
    }

    @Override
    public boolean isVideo() {
        // With no loaded ad this returns false. Otherwise the SDK render type is compared,
        // ignoring case, with a fixed encoded string.
        if (bannerAd != null) {
            String type = bannerAd.getRenderType();
            if (StringCipher.encodeString("").equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
