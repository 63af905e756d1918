package com.obraren.sceneadsdk.base.utils;

import java.util.Calendar;

/**
 * Date helpers of the ad SDK.
 */
public final class DateUtils {

    /** How far the server's clock is ahead of the device's, from the server time of the last login. */
    private static volatile long serverTimeOffset;

    private DateUtils() {
    }

    /** Keeps the server's time (ms) that the backend answered; none (0) keeps the last. */
    public static void setServerTime(long serverTime) {
        if (serverTime > 0) {
            serverTimeOffset = serverTime - System.currentTimeMillis();
        }
    }

    static long getServerTimeOffset() {
        return serverTimeOffset;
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
