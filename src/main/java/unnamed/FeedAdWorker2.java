/*
 * Loads one KsAdSDK feed ad and shows its view inside the banner container taken from the worker
 * params. loadAfterInit requests a single ad sized to the container, keeps the first result in
 * feedAd, records its eCPM, wires click, exposure and dislike events to adListener, and then
 * reports the load. On any failure it calls loadNext and records a failure stat. doShow depends on
 * a completed load and on the params container, and it attaches the view only while it has no
 * parent, so a repeated call adds nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流广告
 *
 */
public class FeedAdWorker2 extends AbstractFeedAdWorker {

    /**
     * Set only by a successful load callback and null until then, so doShow does nothing before a
     * load and getAdvertisersInformation needs a load first.
     */
    private KsFeedAd feedAd;

    public FeedAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, position, adListener, adWorkerParams, appId);
    }

    @Override
    protected void doShow(Activity activity) {
        // addView throws if the child already has a parent, so an ad view that is already shown is
        // not added again.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The stored price goes back scaled by 100 and truncated to int, the reverse of
                // the load step; for example, 12.5 is sent as 1250.
                if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                    feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
                }

                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field through reflection by a ciphered name, and any lookup or access
        // failure goes to the caller as the declared Throwable.
        Field adInfoField = feedAd.getClass().getDeclaredField(StringCipher.encodeString(""));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(feedAd);
    }

    @Override
    protected void loadAfterInit() {
        KsScene.Builder builder = createSceneBuilder();

        // Asks for exactly one ad, since only index 0 of the result is used.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A zero width, as in an unmeasured container, is not passed, so the builder keeps
            // whatever width it already had.
            if (width != 0) {
                builder.width(width);
            }
        }

        // 调用loadConfigFeedAd拉取广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                //广告加载失败
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString("") + code + StringCipher.encodeString("") + msg);
                // Moves on to the next source and then records the failure with the code and
                // message joined by a ciphered separator.
                loadNext();
                loadFailStat(code + StringCipher.encodeString("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> feedAds) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encodeString(""));
                //广告加载成功
                if (feedAds == null || feedAds.size() <= 0 || feedAds.get(0) == null) {
                    loadNext();
                    loadFailStat(StringCipher.encodeString(""));
                } else {
                    feedAd = feedAds.get(0);
                    feedAd.setVideoSoundEnable(false);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            //广告曝光
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encodeString(""));
                            // A dislike is reported to the listener as a close.
                            if (adListener != null) {
                                //广告不喜欢
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }
                    });

                    // Only a positive eCPM is stored, divided by 100; for example, 1250 becomes
                    // 12.5, which doShow multiplies back when bidding.
                    if (feedAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(feedAd.getECPM() / 100d);
                    }

                    // Called last, so feedAd, its interaction listener and the price are all set
                    // before listeners hear of the load.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells callers that this worker supplies its own eCPM, which is the price set when the
        // load succeeds.
        return true;
    }
}
