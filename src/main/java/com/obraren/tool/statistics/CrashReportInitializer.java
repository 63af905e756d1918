/*
 * Starts the singleton CrashReporter based on a boolean preference and follows later changes to
 * it. start creates an instance that registers itself as a listener on the default
 * SharedPreferences, then reads the flag, treating a missing key as enabled. When enabled,
 * initReporter gives the reporter a report URI, the notification interaction mode, a bundle of
 * notification and dialog resource ids and the application context before starting it. Turning the
 * preference off later stops the reporter, and turning it on configures and starts it again.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * Initializes the crash reporter, if enabled in the preferences
 */
public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String LOG_TAG = StringCipher.encodeString("");

    /**
     * Public keys for the entries that getNotificationBundle writes.
     */
    public static final String ICON_KEY = StringCipher.encodeString("");
    public static final String TICKER_KEY = StringCipher.encodeString("");
    public static final String TITLE_KEY = StringCipher.encodeString("");
    public static final String TEXT_KEY = StringCipher.encodeString("");
    public static final String DIALOG_ICON_KEY = StringCipher.encodeString("");
    public static final String DIALOG_TITLE_KEY = StringCipher.encodeString("");
    public static final String DIALOG_TEXT_KEY = StringCipher.encodeString("");
    public static final String SUMMARY_KEY = StringCipher.encodeString("");
    public static final String DETAIL_KEY = StringCipher.encodeString("");
    public static final String ACTION_KEY = StringCipher.encodeString("");
    private static final String PREF_KEY_ENABLED = StringCipher.encodeString("");

    private Context context = null;
    /**
     * Package-private and set only by initialize; onSharedPreferenceChanged reads from this field
     * rather than from its sharedPrefs argument.
     */
    SharedPreferences preferences = null;

    public static void start(Context ctx) {
        new CrashReportInitializer().initialize(ctx);
    }


    private void initialize(Context ctx) {
        context = ctx;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registered before the flag is read, so changes from this point on reach
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Stays false if getBoolean throws, as it does when the key holds a non-boolean value, so
        // such a stored value disables reporting while a missing key enables it.
        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
            // ignore
        }
        if (enabled) {
            initReporter();
        } else {
            CrashLogger.log(LOG_TAG, StringCipher.encodeString("") + context.getPackageName() + StringCipher.encodeString(""));
        }
    }


    private void initReporter() {

        CrashLogger.log(LOG_TAG, StringCipher.encodeString("") + context.getPackageName() + StringCipher.encodeString(""));
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setNotificationBundle(getNotificationBundle());
        // The singleton reporter receives the application context even when start was given an
        // Activity.
        reporter.setContext(context.getApplicationContext());
        reporter.start();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // Only the enabled key is handled; every other preference change is ignored.
        if (PREF_KEY_ENABLED.equals(key)) {
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {
                // ignore
            }
            if (enabled) {
                // Each switch back to enabled reconfigures and restarts the same singleton
                // reporter.
                initReporter();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }

    public String getReportAddress() {
        return StringCipher.encodeString("");
    }

    /**
     * Return a URI that we should send the log report to.
     */
    public Uri getReportUri() {
        // The URI is the report address wrapped between two fixed strings; since getReportAddress
        // is public and the class is not final, a subclass can override it to change the target.
        return Uri.parse(StringCipher.encodeString("") + getReportAddress() + StringCipher.encodeString(""));
    }


    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Values are resource ids, not text: system drawables for the icons and this module's R.string
     * entries for the ticker, titles and texts.
     */
    public Bundle getNotificationBundle() {
        Bundle bundle = new Bundle();

        bundle.putInt(ICON_KEY, android.R.drawable.stat_notify_error);
        bundle.putInt(TICKER_KEY, R.string.crash_notif_ticker_text);
        bundle.putInt(TITLE_KEY, R.string.crash_notif_title);
        bundle.putInt(TEXT_KEY, R.string.crash_notif_text);

        bundle.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        bundle.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        bundle.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);
        return bundle;
    }
}
