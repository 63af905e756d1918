/*
 * Streams a URL to a file on a background thread and reports each download to all registered
 * listeners by its attach data. Start is told on the calling thread, then one of cancel, success
 * or failure from the worker. Cancelling only sets a flag that the copy loop checks between
 * buffers.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads the reward tasks of one download key, in the background, and tells its listeners each
 * task's start, success, failure or cancel by the task's attach data.
 */
public class Downloader {

    private final List<LogListener> listeners = new CopyOnWriteArrayList<>();

    private final Map<String, Boolean> cancelled = new ConcurrentHashMap<>();

    public void addListener(LogListener listener) {
        listeners.add(listener);
    }

    public void download(String url, File target, String attachData) {
        // Clears an earlier cancel of the same attach data, so that a restart is not stopped at
        // once.
        cancelled.remove(attachData);
        for (LogListener listener : listeners) {
            listener.onStart(attachData);
        }
        ThreadUtils.runInBackground(() -> {
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // A cancel stops the copy, yet the partial file stays, and the listeners hear
                    // onCancel because the cancel check comes first.
                    for (int n; (n = in.read(buffer)) > 0 && !cancelled.containsKey(attachData); ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                done = true;
            } catch (Exception e) {
                // Any error, including a target without a parent directory, deletes the partial
                // file and ends as a failure unless cancelled.
                target.delete();
            }
            for (LogListener listener : listeners) {
                if (cancelled.containsKey(attachData)) {
                    listener.onCancel(attachData);
                } else if (done) {
                    listener.onSuccess(attachData);
                } else {
                    listener.onFailure(attachData);
                }
            }
        });
    }

    public void cancel(String attachData) {
        cancelled.put(attachData, true);
    }
}
