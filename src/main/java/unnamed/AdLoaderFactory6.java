/*
 * Chooses a concrete AdLoader for an ad source and its position config. The source type must equal
 * the value StringCipher.encodeString returns for its argument, and then the position's ad type
 * number picks one loader class. Every loader is built from the same six arguments. Any other
 * source, an unmatched ad type or a null config yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.step_obraren.StringCipher;

public class AdLoaderFactory6 {

    public static AdLoader createLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String positionId) {


        // A null config maps to -1, which matches no case below, so the result is null.
        final int adType;
        // A null source is replaced by an empty string so that the equals call below cannot throw.
        String platform = adSource != null ? adSource.getSourceType() : "";
        if (positionConfig != null) {
            adType = positionConfig.getAdType();
        } else {
            adType = -1;
        }


        // Stays null unless both the platform check and one switch case succeed.
        AdLoader adLoader = null;

        if (platform.equals(StringCipher.encodeString(""))) {

            // Ad types 6 and 8, like any other unlisted value, reach default and leave the loader
            // null.
            switch (adType) {
                case 3:
                    adLoader = new NativeAdProvider(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 5:
                    adLoader = new BannerAdLoader2(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 2:
                    adLoader = new InterstitialAdLoader2(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 1:
                    adLoader = new RewardVideoAdapter(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adLoader = new FeedAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 9:
                    adLoader = new DrawAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 10:
                    adLoader = new VideoAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 4:
                    adLoader = new FeedAdWorker2(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }

        }
        return adLoader;
    }
}
