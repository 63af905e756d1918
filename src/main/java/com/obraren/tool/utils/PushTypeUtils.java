package com.obraren.tool.utils;

import android.content.Context;

import unnamed.DeviceRomHelper;

/**
 * The device's push channel, by its maker: 3 Xiaomi, 5 Meizu, 6 Vivo, 2 the app's own push on
 * Huawei's devices (the push provider has no HMS channel), 1 Getui (the default) on all others;
 * the provider takes OPPO's (4) where the OPPO client supports the device.
 */
public final class PushTypeUtils {

    public static final int TYPE_GETUI = 1;
    public static final int TYPE_NATIVE = 2;
    public static final int TYPE_XIAOMI = 3;
    public static final int TYPE_OPPO = 4;
    public static final int TYPE_MEIZU = 5;
    public static final int TYPE_VIVO = 6;

    private PushTypeUtils() {
    }

    public static int getPushType() {
        if (DeviceRomHelper.isSpecialRom()) {
            return TYPE_XIAOMI;
        }
        if (DeviceRomHelper.isOtherSpecialRom()) {
            return TYPE_VIVO;
        }
        if (DeviceRomHelper.isMaker("meizu")) {
            return TYPE_MEIZU;
        }
        if (DeviceRomHelper.isMaker("huawei") || DeviceRomHelper.isMaker("honor")) {
            return TYPE_NATIVE;
        }
        return TYPE_GETUI;
    }

    /** The push type as the id cache keeps it. */
    public static String getPushType(Context context) {
        return String.valueOf(getPushType());
    }
}
