/*
 * Holds one shared reporter that the caller configures through its setters, above all the context
 * and the report uri, before calling start. start installs the reporter as the default uncaught
 * exception handler and remembers the handler it replaces; stop puts that one back. On a crash,
 * uncaughtException writes a report file, may show a notification, starts a sender thread and then
 * forwards the crash. start, stop and sendReports lock the same instance, so two sender threads
 * post the stored files one after the other.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.obraren.tool.statistics.CrashReportInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Catches the app's uncaught exceptions: each becomes a report file under the app's files
 * ("crash-reports"), the user is told as the interaction mode says, and the stored reports are
 * posted to the report address (an http one) when the reporter starts and after each crash. A
 * report that can't be posted stays stored for the next try. The crash then goes on to the
 * handler that was there before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";
    static final String REPORT_DIR = "crash-reports";
    private static final String CHANNEL_ID = "crash_report";
    private static final int NOTIFICATION_ID = 666;

    private static final CrashReporter INSTANCE = new CrashReporter();

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle notificationBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards start against installing twice; without it a second start would record this reporter
     * as its own previous handler and forward crashes back to itself.
     */
    private boolean started;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (!started) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
        // Runs even when already started, so each call to start retries the reports left by
        // earlier crashes.
        sendReportsInBackground();
    }

    public synchronized void stop() {
        if (started) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving, notifying or starting the sender is logged and swallowed, so
        // the crash still reaches the previous handler; a context that was never set fails here
        // too.
        try {
            saveReport(thread, ex);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash();
            }
            // If the previous handler ends the process before this thread finishes, the file stays
            // on disk and the next start sends it.
            sendReportsInBackground();
        } catch (Throwable t) {
            Log.e(TAG, "crash report failed", t);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private File reportDir() {
        File dir = new File(context.getFilesDir(), REPORT_DIR);
        // The result of mkdirs is ignored; an existing directory is fine, and a failure shows up
        // when the file is written or listed.
        dir.mkdirs();
        return dir;
    }

    private void saveReport(Thread thread, Throwable ex) throws IOException {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        String report = "package: " + context.getPackageName()
                + "\ntime: " + System.currentTimeMillis()
                + "\nthread: " + thread.getName()
                + "\nsdk: " + Build.VERSION.SDK_INT
                + "\n\n" + trace;
        File file = new File(reportDir(), "crash-" + System.currentTimeMillis() + ".txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notifyCrash() {
        // Without a bundle every key reads as 0, so the icon is resource 0 and each text is empty.
        Bundle bundle = notificationBundle != null ? notificationBundle : new Bundle();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // On Android 8.0 and later a notification needs a channel, so one is created before the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(bundle.getInt(CrashReportInitializer.ICON_KEY))
                .setTicker(text(bundle, CrashReportInitializer.TICKER_KEY))
                .setContentTitle(text(bundle, CrashReportInitializer.TITLE_KEY))
                .setContentText(text(bundle, CrashReportInitializer.TEXT_KEY))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private CharSequence text(Bundle bundle, String key) {
        int resId = bundle.getInt(key);
        // A stored id of 0 means the key is absent, and it gives empty text instead of a resource
        // lookup.
        return resId == 0 ? "" : context.getText(resId);
    }

    private void sendReportsInBackground() {
        new Thread(this::sendReports, "crash-report-sender").start();
    }

    /**
     * Posts each stored report to the report address and deletes the ones it took.
     */
    synchronized void sendReports() {
        // Nothing is sent, and every file stays, until both a context and an http or https report
        // uri are set.
        if (context == null || reportUri == null) {
            return;
        }
        String scheme = reportUri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return;
        }
        // listFiles gives null when the directory can't be read, and an empty array when no
        // reports are stored.
        File[] reports = reportDir().listFiles();
        if (reports == null) {
            return;
        }
        for (File report : reports) {
            try {
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(reportUri.toString()).openConnection();
                int code;
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(Files.readAllBytes(report.toPath()));
                    }
                    code = connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
                // Only a 2xx answer deletes the file; any other status keeps it, and the loop goes
                // on to the next report.
                if (code >= 200 && code < 300) {
                    report.delete();
                }
            } catch (IOException e) {
                CrashLogger.log(TAG, "report kept: " + e);
                // An I/O error ends this pass, leaving this report and the rest for the next send,
                // which comes at the next start or crash.
                return;
            }
        }
    }
}
