package com.obraren.sceneadsdk.base.utils;

/**
 * The time that requests are stamped with.
 */
public final class TimeCompat {

    private TimeCompat() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
