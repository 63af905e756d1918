package com.obraren.sceneadsdk.base.utils;

import java.util.Calendar;

/**
 * Date helpers of the ad SDK.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whether the two times fall on the same day of the device's calendar. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
