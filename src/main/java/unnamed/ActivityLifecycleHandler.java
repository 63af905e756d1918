/*
 * Decides, each time an activity is created, whether to call AppInfo.navigate for it; the destroy,
 * foreground and background callbacks do nothing. Navigation needs all of the following: a
 * non-empty channel, the cached and B flags off, config ready and the sensors tracker not opted
 * out. It also needs the activity's class to be absent from the tracker's excluded set.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.utils.AppInfo;
import com.obraren.tool.utils.LogUtils2;

public class ActivityLifecycleHandler implements ActivityLifecycleHelper.ActivityListener {

    @Override
    public void onActivityCreated2(Activity activity) {
        if (!TextUtils.isEmpty(AppConfig.getChannel()) && !AppConfig.isCachedEnabled() && !ToolBootstrap.getSensorsTracker().isOptedOut()
                && AppConfig.isConfigReady() && !AppConfig.isFlagB()) {

            // A null excluded set counts as excluding nothing, so navigation goes ahead, and that
            // same set, null or not, is handed to navigate.
            if (ToolBootstrap.getSensorsTracker().getExcludedActivities() == null || !ToolBootstrap.getSensorsTracker().getExcludedActivities().contains(activity.getClass())) {
                LogUtils2.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
                AppInfo.navigate(activity, ToolBootstrap.getSensorsTracker().getExcludedActivities());
            } else {
                LogUtils2.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
            }
        } else {
            LogUtils2.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAppForeground(Activity activity) {
    }

    @Override
    public void onAppBackground(Activity activity) {
    }

}
