/*
 * Holds shared constants: a debug log tag, two display tags, two integer request codes, and the
 * string keys used for notification and jump values.
 */
package unnamed;

/**
 * 常量类
 */
public class AppConstants {
    /**
     * 调试日志TAG
     */
    public static final String TAG = "AA_TAG1";

    /**
     * 天气WEATHER
     */
    public static final String WEATHER_TAG = "天气";

    /**
     * 暴雨STORM
     */
    public static final String STORM_TAG = "暴雨";


    /**
     * requestCode_1
     */
    public static final int REQUEST_CODE_A = 10101;

    /**
     * requestCode_2
     */
    public static final int REQUEST_CODE_B = 101;

    public static final String NOTIFICATION = "notification";
    public static final String JUMP_KEY = "j";
}
