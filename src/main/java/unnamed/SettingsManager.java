package unnamed;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;

/**
 * The pages that this build's flavour puts behind the configurable tabs (ids 21, 49, 66, 67, 77):
 * this build has one Mine page and the step page as its main page.
 */
public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final MineConfig config = new MineConfig();

    private final MainConfig mainConfig = new MainConfig();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public MineConfig getConfig() {
        return config;
    }

    public MainConfig getMainConfig() {
        return mainConfig;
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
