/*
 * Starts and stops FileDownloader tasks keyed by tag. The live tasks are kept in memory, and the
 * tags of every started download are kept in private SharedPreferences, so that set outlives the
 * process. The two are separate: cancelling or clearing pauses the tasks and forgets them in
 * memory but leaves their tags stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web page's app downloads on FileDownloader: each task is tagged with its app id; the ids of
 * the apps whose download was started are kept, so that a later page tells them apart.
 */
public class DownloadTaskManager {

    private static final String PREFS = "app_offer_downloads";

    private static final String KEY_PENDING = "pending";

    private final Map<String, BaseDownloadTask> tasks = new ConcurrentHashMap<>();

    public void startDownload(String url, String path, String tag, FileDownloadListener listener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(tag)
                .setListener(listener);
        // A tag already in the map is replaced, and the older task can then no longer be paused
        // through cancelTask.
        tasks.put(tag, task);
        Context context = SceneAdSdk.getApplication();
        // Without the SDK's application context the tag is not recorded, but the task still
        // starts.
        if (context != null) {
            Set<String> pending = loadPendingUrls(context);
            pending.add(tag);
            prefs(context).edit().putStringSet(KEY_PENDING, pending).apply();
        }
        task.start();
    }

    public void cancelTask(String tag) {
        BaseDownloadTask task = tasks.remove(tag);
        if (task != null) {
            task.pause();
        }
    }

    public void pauseAndClear() {
        for (BaseDownloadTask task : tasks.values()) {
            task.pause();
        }
        tasks.clear();
    }

    public Set<String> loadPendingUrls(Context context) {
        // The set is copied because the one SharedPreferences returns must not be modified.
        return new HashSet<>(prefs(context).getStringSet(KEY_PENDING, new HashSet<>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
