/*
 * Loads a full-screen video through KsAdSDK after the feed worker's setup, keeping the first ad
 * and reporting onAdLoaded. doShow hooks the ad's events to the ad listener before playing it with
 * a default play config. Video start maps to onAdShowed, video end to onVideoFinish, page
 * dismissal to onAdClosed, and a click to onAdClicked. Load errors and empty results go to
 * loadNext with a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * Kuaishou's ad type 10 (AdLoaderFactory6): a full-screen video, played through without a reward.
 */
public class VideoAdLoader extends AbstractFeedAdWorker {

    private KsFullScreenVideoAd videoAd;

    public VideoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Tells the base worker that this ad is a video.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request comes from the base class's scene builder.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "full-screen video failed: " + code + " " + message);
                loadNext();
                loadFailStat(code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null list, an empty list and a null first item all count as no ad: the worker
                // moves on to the next source and records "no ad".
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat("no ad");
                    return;
                }
                videoAd = list.get(0);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing before a load has succeeded or without an activity to play in.
        if (videoAd == null || activity == null) {
            return;
        }
        // The listener is set on each show before playback starts so that every playback event
        // reaches adListener.
        videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        // Plays the video with the SDK's default play settings.
        videoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
