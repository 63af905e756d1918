package unnamed;

import android.content.Context;

/**
 * <p>统计模块SDK上报工具类</p>
 */
public class StatisticsReporter {

    /**
     * 上报广告 ROI 事件
     *
     * @param adEvent {@link AdEvent2}
     */
    public static void reportAdRoi(final AdEvent2 adEvent) {
        com.bytedance.applog.AppLog.onEventV3("statisticssdk_uroi_ad", adEvent.toJson());
    }

    /**
     * 上报广告 ROI 事件
     *
     * @param adInfo 广告数据信息
     */
    public static void reportAdRoiFromInfo(final AdEvent adInfo) {
        reportAdRoi(AdEvent2.forAd(adInfo));
    }

    /**
     * 初始化统计模块SDK
     *
     * @param context    任一上下文
     * @param productKey 产品key
     */
    public static void initStatistics(Context context, String productKey) {
        StatisticsConfig.statisticsKey = "" + productKey;

        AppContextHolder2.init(context);

        ObjectCache.clearCache();

        // 执行启动任务
        AppStartupTask.execute();
    }
}
