/*
 * Runs AsyncTask instances and plain Runnables on one static thread pool, created once when the
 * class loads and shared by every caller.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description: 异步工具类
 */
public class AsyncTaskExecutor {

    private static ExecutorService sExecutor;

    static {
        int coreSize = Runtime.getRuntime().availableProcessors();
        // A SynchronousQueue holds no tasks, so each submission needs an idle or new thread.
        // Beyond coreSize*2+1 busy threads (9 on a 4-core device), the pool rejects the task.
        // Threads above coreSize end after 20 idle seconds.
        sExecutor = new ThreadPoolExecutor(coreSize, coreSize * 2 + 1, 20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    /**
     * Before Honeycomb, executeOnExecutor is not available, so the task falls back to AsyncTask's
     * default execute path and does not use this pool.
     */
    public static <Params, Progress, Result> void executeAsync(AsyncTask<Params, Progress, Result> task, Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(sExecutor, params);
        } else {
            task.execute(params);
        }
    }

    public static void execute(Runnable runnable) {
        try {
            // A rejected or failing submission is printed rather than thrown, so the caller cannot
            // tell that the runnable never ran.
            sExecutor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
