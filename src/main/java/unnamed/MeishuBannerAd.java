/*
 * Wraps a Meishu banner ad source in the BaseAdWorker lifecycle. loadAfterInit creates a
 * BannerAdLoader whose listener passes load, click, exposure and close events to adListener.
 * doShow later puts the loaded view into the banner container taken from params. A ready ad is
 * kept in bannerAd and its eCPM becomes the source price, while a load error hands control to
 * loadNext and records a failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class MeishuBannerAd extends BaseAdWorker {
    /**
     * Replaced on each load; onAdReady reads its eCPM, so it must be the loader that produced the
     * ad.
     */
    private BannerAdLoader loader;
    private IBannerAd bannerAd;

    public MeishuBannerAd(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adWorkerLis, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adData, positionConfig, adWorkerLis, adWorkerParams, requestId);
    }

    @Override
    public void loadAfterInit() {
        // Without initialisation nothing is requested and no listener callback ever fires.
        if (!isInitialized()) {
            return;
        }

        BannerAdListener listener = new BannerAdListener() {
            @Override
            public void onAdLoaded(IBannerAd iBannerAd) {

            }

            @Override
            public void onAdReady(IBannerAd iBannerAd) {
                MeishuBannerAd.this.bannerAd = iBannerAd;

                iBannerAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM string counts as 0.0 and sets no price; a value such as "250"
                // becomes 250.0 and is stored as 2.5 after the division by 100.
                Double price = Double.valueOf(TextUtils.isEmpty(loader.eCPM()) ? "0.0" : loader.eCPM());
                if (price > 0) {
                    setCurADSourceEcpmPrice(price / 100);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Kept in inherited fields so the later onAdError callback can put the platform
                // code and message into its failure report.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdError() {
                // Moves on to the next ad source first, then records the failure.
                loadNext();
                loadFailStat(errorCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdRenderFail(String msg, int type) {
                reportShowFail(type, msg);
            }
        };

        loader = new BannerAdLoader(context, positionId, listener);
        loader.loadAd();
    }

    @Override
    public void doShow(Activity activity) {
        // bannerAd stays null until onAdReady, so showing before a successful load, or without a
        // container, is reported as a show failure with code -1.
        if (bannerAd == null || params == null || params.getBannerContainer() == null) {
            reportShowFail(-1, "美数Banner展示失败");
            return;
        }

        ViewGroup adContainer = params.getBannerContainer();
        bannerAd.setCloseButtonVisible(true);
        // Sizes the ad to the container's measured dimensions, which are 0 until layout has
        // measured the container.
        bannerAd.setWidthAndHeight(adContainer.getMeasuredWidth(), adContainer.getMeasuredHeight());

        adContainer.addView(bannerAd.getAdView());
    }

    @Override
    public void destroy() {
        super.destroy();

        // loader is null when loadAfterInit never ran or returned early before initialisation.
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
