package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloader of each download key: one for the key, made at its first use.
 */
public final class DownloaderFactory {

    private static final Map<String, Downloader> DOWNLOADERS = new ConcurrentHashMap<>();

    private DownloaderFactory() {
    }

    public static Downloader create(String key) {
        return DOWNLOADERS.computeIfAbsent(key, k -> new Downloader());
    }
}
