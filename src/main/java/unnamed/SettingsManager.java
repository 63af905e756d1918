package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;

/**
 * The app's settings from the backend, and the pages that this build's flavour puts behind the
 * configurable tabs (ids 21, 49, 66, 67, 77): this build has one Mine page and the step page as its
 * main page.
 */
public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Settings settings = new Settings();

    private final MineConfig config = new MineConfig();

    private final MainConfig mainConfig = new MainConfig();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public MineConfig getConfig() {
        return config;
    }

    public MainConfig getMainConfig() {
        return mainConfig;
    }

    /** The settings' values, kept in the app's preferences. */
    public static final class Settings {

        private static final String NAME = "settings";

        private static final String KEY_VALUE = "value";

        public void setValue(int value, Context context) {
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY_VALUE, value).apply();
        }
    }

    public static final class MineConfig {

        public Fragment createMineFragmentOne() {
            return new MineFragment();
        }

        public Fragment createMineFragmentTwo() {
            return new MineFragment();
        }

        public Fragment createMineFragmentThree() {
            return new MineFragment();
        }

        public Fragment createMineFragmentFour() {
            return new MineFragment();
        }
    }

    public static final class MainConfig {

        public Fragment createMainFragment() {
            return new StepFragment();
        }
    }
}
