/*
 * Checks whether a service whose class name equals the given string appears among the running
 * services that ActivityManager reports.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import keepalive.annotation.ProcessKeep;

@ProcessKeep
public class ServiceUtils {

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        /**
         * 添加非空判断
         */
        if (null != activityManager) {
            // At most 100 running services are requested. A NullPointerException from the call
            // leaves the list null, and a null list is reported as not running.
            List<ActivityManager.RunningServiceInfo> serviceList = null;
            try {
                serviceList = activityManager
                        .getRunningServices(100);
            } catch (NullPointerException localNullPointerException) {
                // treated as no running services
            }
            if (serviceList == null) {
                return false;
            }

            // Entries with a null record, null component or null class name are skipped. The match
            // is an exact, case-sensitive equals on the class name and returns on the first hit.
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i) == null) {
                    continue;
                }
                if (serviceList.get(i).service == null) {
                    continue;
                }
                if (serviceList.get(i).service.getClassName() == null) {
                    continue;
                }
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }


}
