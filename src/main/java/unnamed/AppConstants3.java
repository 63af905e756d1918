/*
 * Holds fixed build values and a shared empty-string constant that other classes return in place
 * of missing values.
 */
package unnamed;

public final class AppConstants3 {
    public static final String EMPTY_STRING = "";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String MIUI_DEVICE_ID_PACKAGE = "com.miui.deviceid";
    public static final boolean DEBUG_FLAG = false;
}
