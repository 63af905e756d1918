package com.main;

import android.os.Bundle;

/**
 * The app's main service: BaseApp starts it once in the main process. It tells the callback of
 * each change of its state.
 */
public final class MainService {

    public interface Callback {
        void onStart();

        void onStop();

        void onDestroy();
    }

    private static final MainService INSTANCE = new MainService();

    private boolean running;

    private MainService() {
    }

    public static MainService getInstance() {
        return INSTANCE;
    }

    /** Starts the service once; a second start while it runs does nothing. */
    public synchronized void start(Callback callback, Bundle options) {
        if (running) {
            return;
        }
        running = true;
        if (callback != null) {
            callback.onStart();
        }
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
