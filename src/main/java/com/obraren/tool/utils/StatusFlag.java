package com.obraren.tool.utils;

/**
 * Whether the app has an activity on screen (true from the first started activity until the last
 * one stops).
 */
public final class StatusFlag {

    private static volatile boolean foreground;

    private StatusFlag() {
    }

    public static void set(boolean value) {
        foreground = value;
    }
}
