/*
 * Holds the fully qualified class name of the screen-lock service.
 */
package unnamed;

/**
 * 锁屏服务常亮
 *
 */

public final class ScreenLockerConstants {
    public static final String serviceClassName = "scene.screenlocker.OOService";
}
