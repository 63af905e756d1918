/*
 * Checks NotificationService as the app starts it: initMainService launches the service, and each
 * test builds it from that started intent. The tests check that it runs in the foreground with an
 * ongoing flowbox notification whose container click opens MainActivity. They also check that a
 * TodayStepEvent on the bus rewrites the step text of the posted notification, and that
 * ServiceLauncher starts the service again only once the built instance is destroyed. startApp
 * makes sure the started-service queue holds only this launch.
 */
package com.seltalia.flowbox.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.elravo.noahkeeplive.R;
import com.main.MainService;
import com.quavafen.stepaward.module.main.MainActivity;

import net.talrolor.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // MainService lives as long as the process, and Robolectric keeps static state from test
        // to test: start it afresh for this test's application, as BaseApp.onCreate does.
        ReflectionHelpers.setField(MainService.getInstance(), "running", false);
        // Drops services started earlier, so getNextStartedService returns the one this launch
        // starts.
        shadowOf(app).clearStartedServices();
        ((BaseApp) app).initMainService();
        // Gives every media source empty info, since Robolectric's MediaPlayer rejects sources it
        // has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void appStartRunsTheServiceInTheForegroundAndAClickOpensTheLaunchActivity() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Tested as a bit mask because other flags may be set too; an ongoing notification can't
        // be swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.notification_flowbox, notification.contentView.getLayoutId());
        // apply inflates the RemoteViews into real views so that the click fires the stored
        // pending intent.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.remote_container).performClick();
        // the manifest's launcher, which MainService set as the launch activity
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationShowsTodaysStepsAndFollowsTheirChanges() {
        Intent started = shadowOf(app).getNextStartedService();
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.quavafen.stepaward.business.event.TodayStepEvent(4321));

        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Read from NotificationManager by id, since the step change reposts the notification
        // there rather than restarting the foreground.
        Notification notification = shadowOf(manager).getNotification(NotificationService.DEFAULT_NOTIFY_ID);
        android.widget.TextView steps = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_step);
        assertEquals("4321", steps.getText().toString());
        service.onDestroy();
    }

    @Test
    public void launcherStartsTheServiceOnceAndAgainOnlyAfterItStopped() {
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class, started).create();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotificationService.class);
        // The activity manager now lists the service as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        ServiceLauncher.startIfNotRunning(app);
        // Nothing is started while the service is listed and its instance is alive.
        assertNull(shadowOf(app).getNextStartedService());

        controller.destroy();
        // After destroy the launcher starts it again, although the activity manager's list is
        // unchanged.
        ServiceLauncher.startIfNotRunning(app);
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
