package com.main;

import android.content.Context;
import android.os.Bundle;

import com.quavafen.stepaward.module.step.StepCounterManager;
import com.quavafen.stepaward.module.step.StepPreferences;

import net.talrolor.AppContextProvider;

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
        startStepWork(AppContextProvider.getContext());
        if (callback != null) {
            callback.onStart();
        }
    }

    /** Schedules the periodic step work, and counts at once when the step service is enabled. */
    private static void startStepWork(Context context) {
        StepPreferences.schedulePeriodicStepWork(context);
        if (StepPreferences.isStepServiceEnabled(context)) {
            StepCounterManager.getInstance(context).initCounting();
        }
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
