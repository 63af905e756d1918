package com.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.stepaward.module.step.StepCounterManager;
import com.quavafen.stepaward.module.step.StepPreferences;
import com.seltalia.flowbox.hot.NotificationHelper;
import com.seltalia.flowbox.hot.ServiceLauncher;

import net.talrolor.AppContextProvider;

import unnamed.KeepAliveHelper;

/**
 * The app's main service: BaseApp starts it once in the main process. It tells the callback of
 * each change of its state, and starts the resident notification service, whose click opens the
 * app's launch activity.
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
        startNotificationService(AppContextProvider.getContext());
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

    private static void startNotificationService(Context context) {
        KeepAliveHelper.controller.getConfig().getOptions().launchActivityClass = launchActivity(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannels(context);
        }
        ServiceLauncher.startIfNotRunning(context);
    }

    /** The manifest's launcher activity, or null when it names none. */
    private static Class<?> launchActivity(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
