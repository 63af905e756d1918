/*
 * Checks the crash reporter the app's start installs as the default uncaught-exception handler,
 * then starts it again in front of a recording handler. A crash passed to the default handler must
 * be handed on unchanged. It must also leave one report under files/crash-reports with the message
 * and package name, which stays stored after the reporter starts again, and post one notification.
 * The reporter is stopped after each test.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.statistics.internal.crashreport.CrashReporter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashReportInitializerTest {

    private Thread.UncaughtExceptionHandler saved;

    @After
    public void restore() {
        CrashReporter.getInstance().stop();
    }

    @Test
    public void theAppsStartCatchesACrashStoresItsReportTellsTheUserAndHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start put the reporter in front of the handler that was there
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // Stopped first so the start below installs the reporter in front of the recording handler
        // set next.
        CrashReporter.getInstance().stop();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashReportInitializer.start(app);

        IllegalStateException crash = new IllegalStateException("boom in a screen");
        // Called directly on the current thread, so the crash is handled without any thread dying.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
        File[] reports = new File(app.getFilesDir(), "crash-reports").listFiles();
        assertNotNull(reports);
        // The crash leaves exactly one report file.
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()));
        assertTrue(report.contains("boom in a screen"));
        assertTrue(report.contains(app.getPackageName()));
        // the report address is a hidden string (empty): the report stays stored
        CrashReporter.getInstance().start();
        // Waits 200 ms so any send has time to run before the files are counted.
        Thread.sleep(200);
        assertEquals(1, new File(app.getFilesDir(), "crash-reports").listFiles().length);

        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The user is told of the crash by one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
