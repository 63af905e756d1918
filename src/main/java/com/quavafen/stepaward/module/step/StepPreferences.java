/*
 * Static accessors for four boolean flags kept through PreferenceHelper under encoded keys, plus
 * the scheduling of StepWorker. Every setter writes and applies at once. The refresh flag defaults
 * to true and the others to false, and the refresh flag is read-and-clear.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.obraren.step_obraren.StringCipher;

import java.util.concurrent.TimeUnit;

public class StepPreferences {
    /**
     * Keys are encoded through StringCipher, and each accessor below reads or writes only its own
     * key.
     */
    private static final String KEY_NEED_REFRESH = StringCipher.encodeString("");

    private static final String KEY_SHOW_GUIDE = StringCipher.encodeString("");

    private static final String KEY_STEP_SERVICE_ENABLED = StringCipher.encodeString("");

    private static final String KEY_REPORT_ENABLED = StringCipher.encodeString("");

    /**
     * Returns the stored value. When that value is true it is first written as false, so a second
     * call returns false.
     */
    public static boolean consumeRefreshFlag(Context context) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        boolean needRefresh = preferenceHelper.getBoolean(KEY_NEED_REFRESH, true);
        if (needRefresh) {
            preferenceHelper.putBoolean(KEY_NEED_REFRESH, false);
            preferenceHelper.apply();
        }
        return needRefresh;
    }

    public static void setReportEnabled(Context context, boolean enabled) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        preferenceHelper.putBoolean(KEY_REPORT_ENABLED, enabled);
        preferenceHelper.apply();
    }

    public static boolean isGuideShown(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean(KEY_SHOW_GUIDE, false);
    }

    public static boolean isStepServiceEnabled(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean(KEY_STEP_SERVICE_ENABLED, false);
    }

    /**
     * When true, StepCounterManager stops pushing step counts to ConfigLoader; isGuideShown has
     * the same effect.
     */
    public static boolean isReportEnabled(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean(KEY_REPORT_ENABLED, false);
    }

    public static void setStepServiceEnabled(Context context, boolean enabled) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        preferenceHelper.putBoolean(KEY_STEP_SERVICE_ENABLED, enabled);
        preferenceHelper.apply();
    }

    public static void setGuideShown(Context context, boolean show) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        preferenceHelper.putBoolean(KEY_SHOW_GUIDE, show);
        preferenceHelper.apply();
    }

    /**
     * Runs StepWorker every 15 minutes, the WorkManager minimum period, starting after 5 seconds.
     * The unique name with REPLACE means a later call replaces the existing schedule rather than
     * adding a second one.
     */
    public static void schedulePeriodicStepWork(Context context) {
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(StepWorker.class,
                        15, TimeUnit.MINUTES)
                        .setInitialDelay(5, TimeUnit.SECONDS)
                        .build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniquePeriodicWork(
                StringCipher.encodeString(""),
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest);
    }
}
