/*
 * Keeps one string in a shared-preferences file whose file name and key both come from
 * StringCipher. saveString logs the value and stores it under that key, and getSavedString reads
 * it back.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringCipher;

public class SharedStringStore {
	
	public static final String TAG = StringCipher.encodeString("");
	private SharePrefenceUtils prefs;
    private static SharedStringStore instance;

    private SharedStringStore(Context context) {
        prefs = new SharePrefenceUtils(context, StringCipher.encodeString(""));
    }

    /**
     * Lazy singleton without locking: the first caller's context builds the store, and later
     * contexts are ignored.
     */
    public static SharedStringStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedStringStore(context);
        }
        return instance;
    }

    public void saveString(String value) {
        LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString("") + value);
        prefs.putString(StringCipher.encodeString(""), value);
    }

    public String getSavedString() {
        return prefs.getString(StringCipher.encodeString(""));
    }
}
