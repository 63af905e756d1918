/*
 * Fixed file paths for app storage under the external storage root, all nested in APP_DIR. Values
 * are computed once when the class is first loaded; only path strings are built and no directories
 * or files are created here.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
    public static final String APP_DIR = EXTERNAL_STORAGE_DIR + File.separator + "example_app";

    public static final String DATA_CACHE_DIR = APP_DIR + File.separator + "data_cache";
    public static final String IMAGES_CACHE_DIR = APP_DIR + File.separator + "images_cache";
    public static final String IMAGES_SCAN_DIR = APP_DIR + File.separator + "images_scan";
    public static final String IMAGES_CAMERA_DIR = APP_DIR + File.separator + "images_camera";
    public static final String DEBUG_LOG_FILE = APP_DIR + File.separator + "debug_log.txt";
    public static final String DOWNLOADS_DIR = APP_DIR + File.separator + "downloads";
    public static final String TEST_FILE = APP_DIR + File.separator + "test.txt";
}
