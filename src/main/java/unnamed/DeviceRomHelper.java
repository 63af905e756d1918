package unnamed;

import android.os.Build;

/**
 * Which vendor's system the device runs, by its maker: the vendors whose systems need their own
 * permission checks (Xiaomi's, then Vivo's).
 */
public final class DeviceRomHelper {

    private DeviceRomHelper() {
    }

    public static boolean isMaker(String maker) {
        return maker.equalsIgnoreCase(String.valueOf(Build.MANUFACTURER));
    }

    /** Xiaomi's system (MIUI). */
    public static boolean isSpecialRom() {
        return isMaker("xiaomi");
    }

    /** Vivo's system. */
    public static boolean isOtherSpecialRom() {
        return isMaker("vivo");
    }

    public static boolean isTargetRom() {
        return isSpecialRom() || isOtherSpecialRom();
    }
}
