/*
 * Checks the dynamic shortcut that DynamicShortcutHelper.addDynamicShortcut publishes, reading it
 * back through the system ShortcutManager: what it opens, and which stored preferences keep it
 * out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicShortcutHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the shortcuts as the ShortcutManager holds them now, so each assertion sees the state
     * left by the latest addDynamicShortcut call.
     */
    private List<ShortcutInfo> shortcuts() {
        return context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
    }

    @Test
    public void theShortcutOpensTheMainScreen() {
        DynamicShortcutHelper.addDynamicShortcut(context, null);
        // The shortcut is expected first in the list; its id, short label, target activity and
        // boolean extra are all checked.
        ShortcutInfo shortcut = shortcuts().get(0);
        assertEquals("setting", shortcut.getId());
        assertEquals("关闭提醒", shortcut.getShortLabel().toString());
        assertEquals(MainActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        assertTrue(shortcut.getIntent().getBooleanExtra(DynamicShortcutHelper.SHORTCUT_ACTION_KEY, false));
    }

    @Test
    public void theConfigKeepsTheShortcutOut() {
        // With channel 100 stored, and then channel 101 plus cached mode, the call leaves no
        // dynamic shortcut; turning cached mode off again yields exactly one.
        PrefsUtils.putString("app_channel", "100");
        DynamicShortcutHelper.addDynamicShortcut(context, null);
        PrefsUtils.putString("app_channel", "101");
        PrefsUtils.putBoolean("app_cached_mode", true);
        DynamicShortcutHelper.addDynamicShortcut(context, null);
        assertTrue(shortcuts().isEmpty());
        PrefsUtils.putBoolean("app_cached_mode", false);
        DynamicShortcutHelper.addDynamicShortcut(context, null);
        assertEquals(1, shortcuts().size());
    }
}
