package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * Persists one boolean switch in SDK shared preferences; it reads true until something stores
 * false.
 */
public class SwitchStore {

    /**
     * Created with each instance from the SDK application, so the SDK must be set up before
     * construction.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringCipher.encodeString(""));

    public boolean isEnabled() {
        return prefs.getBoolean(StringCipher.encodeString(""), true);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringCipher.encodeString(""), enabled);
    }
}
