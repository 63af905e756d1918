package unnamed;

/**
 * Where AppDownloadManager reports an app's status (and its progress) to: the page's bridge.
 */
public interface DownloadCallback {

    void callJs(Object... args);
}
