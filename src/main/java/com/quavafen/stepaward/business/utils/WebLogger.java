package com.quavafen.stepaward.business.utils;

import com.obraren.tool.utils.LogUtils2;

/**
 * The web pages' log, written through the tool modules' log.
 */
public final class WebLogger {

    private static final String TAG = "web";

    private WebLogger() {
    }

    public static void log(String msg) {
        LogUtils2.log(TAG, msg);
    }
}
