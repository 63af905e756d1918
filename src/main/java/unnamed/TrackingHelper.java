/*
 * Static helpers that report analytics events, each building a JSONObject under keys from
 * StringCipher.encodeString and sending it through SensorsAnalytics.trackEvent2 or SensorsDataAPI,
 * with any JSONException printed. Static fields carry state between calls. lastCallTime gives
 * trackEvent and trackEventWithFlag the seconds since the previous such call, and eventStartTimes
 * pairs successive trackTiming calls for one event name. startTime, set by startTiming, is the
 * reference for trackDuration, and the enabled flag read at class load goes into timing reports.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.statistics.SensorsAnalytics;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingHelper {
    /**
     * Zero means neither trackEvent nor trackEventWithFlag has run yet, which makes the first
     * reported gap 0.
     */
    private static long lastCallTime;
    /**
     * Holds start times only for timings still open; an entry is removed when the second
     * trackTiming call for its name reports.
     */
    private static Map<String, Long> eventStartTimes = new HashMap<>();
    /**
     * Stays 0 until startTiming runs, so trackDuration before that reports the raw current time in
     * milliseconds.
     */
    private static long startTime;
    /**
     * Defaults to true when nothing is stored, and the value captured here is sent with every
     * trackTiming report.
     */
    private static boolean enabled = PrefsUtils.getBoolean(StringCipher.encodeString(""), true);

    static {
        // the stored flag is read once above, then reset
        PrefsUtils.putBoolean(StringCipher.encodeString(""), false);
    }

    public static void trackEvent(String eventType) {
        JSONObject params = new JSONObject();
        try {
          // Integer division truncates: a previous call 12,500 ms ago gives 12 seconds.
          long timeSinceLastCall = lastCallTime > 0 ? (System.currentTimeMillis() - lastCallTime) / 1000 : 0;
            lastCallTime = System.currentTimeMillis();

            params.put(StringCipher.encodeString(""), eventType);
            params.put(StringCipher.encodeString(""), timeSinceLastCall);

            SensorsAnalytics.trackEvent2(StringCipher.encodeString(""), params);
            LogUtils2.logInfo(StringCipher.encodeString(""), params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With delta 0 this starts timing on the first call for a name and reports the full elapsed
     * time on the next.
     */
    public static void trackEndEvent(String eventType) {
        trackTiming(eventType, 0);
    }

    public static void trackEventWithFlag(String eventType, boolean flag) {
        JSONObject params = new JSONObject();
        try {
          long timeSinceLastCall = lastCallTime > 0 ? (System.currentTimeMillis() - lastCallTime) / 1000 : 0;
            lastCallTime = System.currentTimeMillis();

            params.put(StringCipher.encodeString(""), eventType);
            params.put(StringCipher.encodeString(""), flag);
            params.put(StringCipher.encodeString(""), timeSinceLastCall);

            SensorsAnalytics.trackEvent2(StringCipher.encodeString(""), params);
            LogUtils2.logInfo(StringCipher.encodeString(""), params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments the stored launch count and reports it.
     */
    public static void trackLaunchCount() {
        // Read, increment and write back, so a stored 4 becomes 5.
        int count = PrefsUtils.getInt(StringCipher.encodeString(""), 0);
        PrefsUtils.putInt(StringCipher.encodeString(""), ++count);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encodeString(""), PrefsUtils.getInt(StringCipher.encodeString(""), 0));
            properties.put(StringCipher.encodeString(""), AppConfig.isCachedEnabled());
            SensorsDataAPI.sharedInstance().track(StringCipher.encodeString(""), properties);
            LogUtils2.logDebug(StringCipher.encodeString(""), StringCipher.encodeString("") + PrefsUtils.getInt(StringCipher.encodeString(""), 0) + StringCipher.encodeString("") + AppConfig.isCachedEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithParams(String eventCode, String eventType, String params) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encodeString(""), eventCode);
            properties.put(StringCipher.encodeString(""), eventType);
            properties.put(StringCipher.encodeString(""), params);
            properties.put(StringCipher.encodeString(""), System.currentTimeMillis());
            SensorsDataAPI.sharedInstance().track(StringCipher.encodeString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDuration(String task, String tag) {
        // Elapsed time is read here and again below, so the logged and sent values can differ by a
        // few milliseconds.
        LogUtils2.logInfo(StringCipher.encodeString(""), task + StringCipher.encodeString("") + tag + StringCipher.encodeString("") + (System.currentTimeMillis() - startTime) + StringCipher.encodeString(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encodeString(""), task);
            params.put(StringCipher.encodeString(""), tag);
            params.put(StringCipher.encodeString(""), System.currentTimeMillis() - startTime);
            SensorsAnalytics.trackEvent2(StringCipher.encodeString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackResult(String stepEventCode, String result) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            properties.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            properties.put(StringCipher.encodeString(""), stepEventCode);
            properties.put(StringCipher.encodeString(""), System.currentTimeMillis());
            properties.put(StringCipher.encodeString(""), result);

            SensorsDataAPI.sharedInstance().track(StringCipher.encodeString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call for an event name records the current time, and the next reports now minus
     * that start minus delta and clears the entry, so calls alternate start and stop. Started at
     * 1,000 ms and ended at 6,000 ms with delta 500, the reported duration is 4,500.
     */
    public static void trackTiming(String event, long delta) {
        if (eventStartTimes.containsKey(event)) {
            long duration = System.currentTimeMillis() - eventStartTimes.get(event) - delta;
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringCipher.encodeString(""), event);
                properties.put(StringCipher.encodeString(""), duration);
                properties.put(StringCipher.encodeString(""), enabled);

                SensorsDataAPI.sharedInstance().track(StringCipher.encodeString(""), properties);

                LogUtils2.logDebug(StringCipher.encodeString(""), event + StringCipher.encodeString("") + duration + StringCipher.encodeString(""));

                // Removal sits inside the try, so if building the properties throws, the start
                // time stays and the next call reports again instead of restarting.
                eventStartTimes.remove(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            eventStartTimes.put(event, System.currentTimeMillis());
        }
    }

    public static void startTiming() {
        // Calling again moves the reference point for every later trackDuration.
        startTime = System.currentTimeMillis();
    }
}
