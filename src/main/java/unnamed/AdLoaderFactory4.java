package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.step_obraren.StringCipher;

/**
 * 创建广告加载器
 */
public class AdLoaderFactory4 {
    /**
     * 创建一个广告加载器
     *
     * @param context
     * @param adSource       广告源
     * @param positionConfig 广告配置
     * @param adListener     广告事件监听
     * @return 对应的广告加载器，没有匹配时返回 null
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        if (source.equals(StringCipher.encodeString(""))) {
            switch (adType) {
                case 1:
                    return new AdLoaderType1(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 2:
                    return new RewardVideoAd2(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 4:
                    return new FeedAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 5:
                    return new AdLoaderType5(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 6:
                    return new AdLoaderType6(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 8:
                    return new AdLoaderType8(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 23:
                    return new PriorityAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 25:
                    return new AdLoaderType25(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 7:
                    return new SplashAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 26:
                    return new FullScreenVideoAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 27:
                    return new RewardVideoAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 15:
                    return new AdLoaderType15(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 12:
                    return new AdLoaderType12(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 16:
                    return new TouTiaoExpressAd(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 17:
                    return new ToutiaoDrawExpressAd(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 22:
                    return new AdLoaderType22(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 21:
                    return new ByteDanceNativeAd(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                case 20:
                    return new AdLoaderType20(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
                default:
                    break;
            }
        }

        return null;
    }
}
