package unnamed;

import com.obraren.tool.utils.PrefsUtils;

/**
 * The app's build switches: the B flavour and the cached (review) mode, in which the main screen
 * offers no guide reward, float button or calendar. Both are off unless set.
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
}
