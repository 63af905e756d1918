/*
 * Sends Runnables either to a Handler on the main looper (post, postDelayed, removeCallbacks) or
 * to one shared background thread (postAsync); both are made when the class loads and live as long
 * as the process.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread, or runs it off the main thread.
 */
public final class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A single worker thread, so postAsync tasks run one at a time, in the order they were posted.
     */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();

    private HandlerUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void postAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }
}
