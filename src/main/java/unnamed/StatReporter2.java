/*
 * Sends statistics events: each static method fills a new JSONObject and hands it, with an event
 * name, to StatisticsManager.getIns(context).doStatistics. Every payload except
 * reportConfigState's starts with the app version code and Build.VERSION.SDK_INT, both as strings,
 * then adds fixed strings from StringCipher and the caller's data. A JSONException from any put is
 * printed, and the event is still sent with the keys added before it. The class keeps no state, so
 * its methods can be called in any order and from any caller holding a Context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.utils.AppInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter2 {

    public static void reportAppLaunch(Context context) {
        JSONObject data = new JSONObject();
        try {
            // Version code and SDK level are stored as strings, not numbers, here and in every
            // report below.
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportDeviceInfo(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    /**
     * errorCode takes the first slot where the other reports put the version code, and the channel
     * is read from AppInfo at call time.
     */
    public static void reportConfigState(Context context, int errorCode, Map<String, Boolean> switches) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(errorCode));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            // The switches map is stored as JSON text rather than a nested object, e.g. a map of a
            // to true becomes the string {"a":true}, so receivers must parse it again.
            String switchJson = new JSONObject(switches).toString();
            data.put(StringCipher.encodeString(""), switchJson);
            data.put(StringCipher.encodeString(""), AppInfo.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportInstallInfo(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportPluginUrls(Context context, List<PluginListBean> list) {
        StringBuilder url = new StringBuilder();
        // list must not be null, since the for-each loop would throw NullPointerException; a null
        // URL is appended as the text null.
        for (PluginListBean bean : list) {
            // Each URL is followed by the separator, so the result ends with one, e.g. URLs a and
            // b give a, separator, b, separator.
            url.append(bean.getUrl()).append(StringCipher.encodeString(""));
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            // The joined URLs share one value with a fixed prefix in front of them.
            data.put(StringCipher.encodeString(""), StringCipher.encodeString("") + url.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportListEvent(Context context, List<String> mTotalPluginList, boolean enable) {
        StringBuilder allPlugins = new StringBuilder();
        // mTotalPluginList must not be null for this loop and for the size check below.
        for (String item : mTotalPluginList) {
            allPlugins.append(item).append(StringCipher.encodeString(""));
        }

        // The field gets the fixed string only when enable is false and the list has items; enable
        // true or an empty list gives the empty string, so the key is always present.
        String imei = (!enable && mTotalPluginList.size() > 0) ? StringCipher.encodeString("") : "";

        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), allPlugins.toString());
            data.put(StringCipher.encodeString(""), imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportMessage(Context context, String errorMsg) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            // errorMsg is stored as given; with org.json a null value removes the key instead of
            // storing null.
            data.put(StringCipher.encodeString(""), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportEvent(Context context, String eventId) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            // Channel comes from AppInfo rather than from a fixed string, unlike most other
            // reports.
            data.put(StringCipher.encodeString(""), AppInfo.getChannel());
            data.put(StringCipher.encodeString(""), eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    /**
     * Builds the same four keys in the same order as reportEvent; only the event name passed to
     * doStatistics sets the two apart.
     */
    public static void reportTrackedEvent(Context context, String eventId) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), AppInfo.getChannel());
            data.put(StringCipher.encodeString(""), eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    public static void reportTwoLists(Context context, List<String> list, List<String> list2) {
        String list1String = "";
        // A null list is treated like an empty one and contributes the empty string.
        if (list != null) {
            list1String = joinList(list);
        }
        String list2string = "";
        if (list2 != null) {
            list2string = joinList(list2);
        }

        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            // Both lists go into one value, e.g. [x, y] and null give the prefix, [x, y], the
            // separator, and nothing after it.
            data.put(StringCipher.encodeString(""), StringCipher.encodeString("") + list1String + StringCipher.encodeString("") + list2string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    /**
     * Same joining loop as reportPluginUrls, with the trailing separator and the non-null list
     * requirement, but the URLs go into their own field after two fixed strings.
     */
    public static void reportPluginList(Context context, List<PluginListBean> list) {
        StringBuilder id = new StringBuilder();
        for (PluginListBean bean : list) {
            id.append(bean.getUrl()).append(StringCipher.encodeString(""));
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringCipher.encodeString(""), String.valueOf(AppInfo.getVersionCode()));
            data.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            data.put(StringCipher.encodeString(""), id.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringCipher.encodeString(""), data);
    }

    private static String joinList(List<String> list) {
        // Empty or null input returns the empty string rather than [], so callers cannot tell the
        // two apart.
        if (list == null || list.size() <= 0) {
            return "";
        }

        String[] arr = list.toArray(new String[0]);

        // Arrays.toString adds brackets and comma-space separators, e.g. a and b give [a, b]; a
        // null element prints as null.
        return Arrays.toString(arr);
    }
}
