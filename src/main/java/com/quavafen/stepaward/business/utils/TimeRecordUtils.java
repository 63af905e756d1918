package com.quavafen.stepaward.business.utils;

import com.obraren.tool.utils.PrefsUtils;

/**
 * Keeps the times of things done (a permission asked), by key.
 */
public final class TimeRecordUtils {

    private TimeRecordUtils() {
    }

    public static void saveTime(String key, long time) {
        PrefsUtils.putLong("time_record_" + key, time);
    }

    public static long getTime(String key) {
        return PrefsUtils.getLong("time_record_" + key, 0);
    }
}
