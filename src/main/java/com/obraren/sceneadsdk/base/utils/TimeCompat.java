package com.obraren.sceneadsdk.base.utils;

/**
 * The time that requests are stamped with: the server's, once a login told it (DateUtils).
 */
public final class TimeCompat {

    private TimeCompat() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + DateUtils.getServerTimeOffset();
    }
}
