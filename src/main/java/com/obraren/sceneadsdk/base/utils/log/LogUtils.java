package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.obraren.sceneadsdk.base.log.LogManagement;

/**
 * The ad SDK's log: writes to logcat while logging is on (setDebug) and the tag's kind of log is
 * switched on (LogManagement), and nothing otherwise.
 */
public final class LogUtils {

    public static final String AD_LOG_TAG = "ad_log";

    private static final String DEFAULT_TAG = "scene_ad";

    private static volatile boolean logEnable;

    private LogUtils() {
    }

    public static void setDebug(boolean enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void logv(String tag, String msg) {
        if (enabled(tag)) {
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (enabled(tag)) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (enabled(tag)) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (enabled(tag)) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (enabled(tag)) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable throwable) {
        if (enabled(tag)) {
            Log.e(tagOf(tag), String.valueOf(throwable), throwable);
        }
    }

    /** Logging is on and the tag's kind of log isn't switched off (LogManagement). */
    private static boolean enabled(String tag) {
        return logEnable && !LogManagement.getInstance().isDisEnable(tag);
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
