package unnamed;

import com.obraren.tool.utils.PrefsUtils;

/**
 * The app's build switches: the B flavour and the cached (review) mode, in which the main screen
 * offers no guide reward, float button or calendar; the review and debug modes; all off unless set.
 * And the attribution channel that the app was installed through (0, none, unless set).
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean isFlagB() {
        return PrefsUtils.getBoolean("app_flag_b", false);
    }

    public static boolean isCachedEnabled() {
        return PrefsUtils.getBoolean("app_cached_mode", false);
    }

    public static boolean isReviewEnabled() {
        return PrefsUtils.getBoolean("app_review_mode", false);
    }

    public static boolean isDebugEnabled() {
        return PrefsUtils.getBoolean("app_debug_mode", false);
    }

    public static String getChannel() {
        return PrefsUtils.getString("app_channel", "0");
    }
}
