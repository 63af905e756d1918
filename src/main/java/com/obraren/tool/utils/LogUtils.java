package com.obraren.tool.utils;

/**
 * The tool modules' log under its short name: the same switch and output as LogUtils2.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        LogUtils2.log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils2.logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils2.logDebug(tag, msg);
    }
}
