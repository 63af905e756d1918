/*
 * Lazily creates one shared scheduled thread pool and hands callables and runnables to it, so
 * setPoolSize only matters if called before the first submit2, execute2 or getExecutor call.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorUtils {

    private static int poolSize = 2;

    private static ExecutorService executor;

    public static Future submit2(Callable callable) {
        return getExecutor().submit(callable);
    }

    public static void setPoolSize(int c) {
        poolSize = c;
    }

    public static void execute2(Runnable command) {
        getExecutor().execute(command);
    }

    public static ExecutorService getExecutor() {
        // Locking the class object means concurrent first callers still create only one pool.
        synchronized (ExecutorUtils.class) {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(poolSize);
            }
        }
        return executor;
    }
}
