package com.obraren.tool.utils;

/**
 * The tool modules' debug switch, set once at start from the build's flags.
 */
public final class DebugUtil {

    private static volatile boolean debug;

    private DebugUtil() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    /** Whether the push clients log (the debug switch). */
    public static boolean getKey() {
        return debug;
    }
}
