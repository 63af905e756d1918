package unnamed;

import android.content.Context;

/**
 * The app's settings from the backend.
 */
public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Settings settings = new Settings();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The settings' values, kept in the app's preferences. */
    public static final class Settings {

        private static final String NAME = "settings";

        private static final String KEY_VALUE = "value";

        public void setValue(int value, Context context) {
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY_VALUE, value).apply();
        }
    }
}
