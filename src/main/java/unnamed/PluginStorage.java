package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

/**
 * Where the plugin files are kept (PluginFileUtils' plugin folder); deletes one that is no longer valid.
 */
public final class PluginStorage {

    @SuppressLint("StaticFieldLeak")
    private static volatile PluginStorage instance;

    private final File dir;

    private PluginStorage(Context context) {
        dir = new File(PluginFileUtils.getPluginDir(context));
    }

    public static PluginStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginStorage.class) {
                if (instance == null) {
                    instance = new PluginStorage(context);
                }
            }
        }
        return instance;
    }

    /** Deletes the file when it is one of the plugin folder's. */
    public void delete(File file) {
        if (dir.equals(file.getAbsoluteFile().getParentFile())) {
            file.delete();
        }
    }
}
