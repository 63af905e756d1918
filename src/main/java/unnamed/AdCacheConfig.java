package unnamed;

import android.os.Environment;

/**
 * Where the ad SDK keeps its cache files on the device's shared storage.
 */
public final class AdCacheConfig {

    private AdCacheConfig() {
    }

    public static final class Paths {

        /** The cache folder, with its trailing separator: file names are appended to it. */
        public static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/.adcache/";

        private Paths() {
        }
    }
}
