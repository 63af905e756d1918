package com.obraren.content;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** The content SDK's log, on the ad SDK's log (shown when the SDK runs in debug). */
public final class ContentLog {

    private static final String TAG = "content_sdk";

    private ContentLog() {
    }

    public static void d(String msg) {
        LogUtils.logd(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.loge(tag, msg);
    }

    /** A platform that the params' kind can't load. */
    public static void notSupport(String msg) {
        LogUtils.logw(TAG, msg);
    }

    public static void developD(String tag, String msg) {
        LogUtils.logd(tag, msg);
    }

    public static void developE(Throwable throwable) {
        LogUtils.loge(TAG, throwable);
    }
}
