package unnamed;

import android.os.Environment;

/**
 * Where UpdateDownloader's downloads go: the public downloads folder.
 */
final class DownloadPaths {

    static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

    private DownloadPaths() {
    }
}
