package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.AppLog;

/**
 * What the statistics SDK does at its start: it starts the event log that its events go through,
 * named by the product key, with the product id and the app's version, on the app's channel.
 */
public final class AppStartupTask {

    private AppStartupTask() {
    }

    public static void execute() {
        Context context = AppContextHolder2.getAppContext();
        InitConfig config = new InitConfig(StatisticsConfig.statisticsKey, ChannelUtils.getChannel(context));
        config.setAppId(Integer.parseInt(StatisticsConfig.statisticsKey));
        config.setAppName(context.getPackageName());
        config.setAppVersion(AppUtils.getAppVersionName());
        config.setAutoStart(true);
        config.setEnableLog(AppContextHolder2.isEnabled());
        AppLog.init(context, config);
    }
}
