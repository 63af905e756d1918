/*
 * Runs a foreground service whose ongoing notification shows today's step count, or
 * NotificationHelper's notification when one exists. onCreate picks that notification and calls
 * startForeground with the id from the KeepAliveHelper options (88 when it is 0). It then
 * registers for EventBus, and each TodayStepEvent rebuilds the step layout and reposts it under
 * that id. A Timer started by onStartCommand reposts the cached notification every 20 seconds,
 * skipping every third tick. onDestroy unregisters, drops foreground state, schedules a periodic
 * job on O+, cancels the timer and posts the notification again as an ordinary one.
 */
package com.seltalia.flowbox.hot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elravo.noahkeeplive.R;
import com.quavafen.stepaward.business.event.TodayStepEvent;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.JobSchedulerHelper;
import unnamed.KeepAliveHelper;

public class NotificationService extends Service {

    /** The id for the default notification */
    public static final int DEFAULT_NOTIFY_ID = 88;
    /** Click type for the home action */
    public static final String CLICK_TYPE_HOME = "CLICK_TYPE_HOME";
    /** Click type for the clean action */
    public static final String CLICK_TYPE_CLEAN = "CLICK_TYPE_CLEAN";
    /** Click type for the test action */
    public static final String CLICK_TYPE_TEST = "CLICK_TYPE_TEST";
    /** Whether the service is stopped */
    public static boolean isStopped = true;
    /** Cached notification, set in {@link #onCreate()} and when the notification is updated */
    private static Notification cachedNotification;
    public static final String FROM_TORCH_TOGGLE = "from_torch_toggle";
    private static final String TAG = "hx.NotificationService";
    /** Periodically refreshes the notification */
    private Timer timer;
    /** Number of timer ticks so far */
    private static int tickCount;

    /** Today's steps, as the last TodayStepEvent told. */
    private static int todaySteps;

    /**
     * Create notification.
     * <p>
     * Ongoing notification used by the long-running foreground service.
     *
     * @param context context
     * @return a notification instance, or null if it could not be built
     */
    public static Notification buildNotification(final Context context) {
        // The outer layout's container opens the launch activity on click, and the step layout is
        // nested inside it, so a tap anywhere on the body opens it.
        RemoteViews rvFire = new RemoteViews(context.getPackageName(), R.layout.notification_flowbox);
        rvFire.setOnClickPendingIntent(R.id.remote_container, createClickIntent(context, CLICK_TYPE_HOME));
        // The body shows today's steps (layout_step_notification).
        RemoteViews steps = new RemoteViews(context.getPackageName(), R.layout.layout_step_notification);
        // Reads the static todaySteps, so the count is whatever the last TodayStepEvent set, or 0
        // before any event.
        steps.setTextViewText(R.id.tv_step, String.valueOf(todaySteps));
        rvFire.addView(R.id.remote_container, steps);
        Notification notification = null;
        // The core channel id doubles as the group key.
        NotificationCompat.Builder compat = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID_CORE)
                .setSmallIcon(R.mipmap.ic_launcher, 0)
                .setOngoing(true)
                .setContent(rvFire)
                .setGroup(NotificationHelper.CHANNEL_ID_CORE);
        // priority only applies before Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            compat.setPriority(Notification.PRIORITY_MAX);
        }
        try {
            // If the compat build throws NullPointerException, the same content is rebuilt with
            // the framework Notification.Builder; if that also fails, null is returned and callers
            // skip posting.
            notification = compat.build();
        } catch (NullPointerException ex) {
            try {
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context, NotificationHelper.CHANNEL_ID_CORE);
                } else {
                    builder = new Notification.Builder(context);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setPriority(Notification.PRIORITY_MAX);
                }
                notification = builder.setSmallIcon(R.mipmap.ic_launcher, 0).setOngoing(true).setContent(rvFire).setGroup(NotificationHelper.CHANNEL_ID_CORE).build();
            } catch (Exception ignore) {

            }
        }
        return notification;
    }

    /**
     * Create click intent.
     *
     * @param context context
     * @param type    click type
     * @return intent
     */
    private static PendingIntent createClickIntent(Context context, String type) {
        switch (type) {
            case CLICK_TYPE_CLEAN:
                break;
            case CLICK_TYPE_HOME:
                break;
            case CLICK_TYPE_TEST:
                break;
            default:
                break;
        }

        //hook1
        Class<?> loadBaseActivity = KeepAliveHelper.controller.getConfig().getOptions().launchActivityClass;
        Intent intent = new Intent(context, loadBaseActivity);

        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Request code 0 and FLAG_UPDATE_CURRENT make equal intents share one PendingIntent, with
        // its extras updated to the newest.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //hook2
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /** Update notification */
    private synchronized void updateNotification(boolean ignoreCache) {
        // Synchronized because the Timer thread and the main-thread EventBus handler both call it.
        // With ignoreCache false an existing cached notification is reposted as is; otherwise
        // NotificationHelper's instance is fetched, which is null until its createNotification has
        // run.
        try {
            if (ignoreCache || cachedNotification == null)
                cachedNotification = NotificationHelper.getNotification();
            if (cachedNotification != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
                int inotifyId = KeepAliveHelper.controller.getConfig().getOptions().notifyId;
                // An id of 0 in the options means unset, so DEFAULT_NOTIFY_ID (88) is used;
                // reposting under the same id replaces the shown notification instead of adding
                // another.
                if (inotifyId == 0) inotifyId = DEFAULT_NOTIFY_ID;
                notificationManager.notify(inotifyId, cachedNotification);
                PushAutoTrackHelper.onNotify(notificationManager, inotifyId, cachedNotification);

            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate() called");
        // Set first so ServiceLauncher.startIfNotRunning sees the service as running as soon as
        // creation begins.
        isStopped = false;
        super.onCreate();
        try {
            // NotificationHelper's notification is preferred; the step layout is only the
            // fallback.
            cachedNotification = NotificationHelper.getNotification();
            if (cachedNotification == null)
                cachedNotification = buildNotification(this);
            if (cachedNotification != null) {
                int inotifyId = KeepAliveHelper.controller.getConfig().getOptions().notifyId;
                if (inotifyId == 0) inotifyId = DEFAULT_NOTIFY_ID;
                // startForeground is reached only with a non-null notification; any exception in
                // this block is swallowed, so the registration below still happens.
                startForeground(inotifyId, cachedNotification);
            }
        } catch (Exception ignore) {

        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FROM_TORCH_TOGGLE);
        // Hands this service to the KeepAliveHelper controller, then subscribes onTodaySteps to
        // EventBus; onDestroy unregisters to match.
        KeepAliveHelper.controller.attachService(this);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        isStopped = true;
        // Unregistered before teardown so no step event is delivered to a destroyed service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Removing the foreground notification here is why it is posted again below. That repost
        // uses the same id as startForeground, so a recreated service replaces it.
        stopForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a periodic job is scheduled through JobSchedulerHelper each time the
            // service is destroyed.
            JobSchedulerHelper.schedulePeriodicJob(this);
        }
        // Cancelling stops further timer ticks from calling updateNotification on the destroyed
        // service.
        if (timer != null)
            timer.cancel();
        try {
            if (cachedNotification == null)
                cachedNotification = buildNotification(this);
            if (cachedNotification != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
                int inotifyId = KeepAliveHelper.controller.getConfig().getOptions().notifyId;
                if (inotifyId == 0) inotifyId = DEFAULT_NOTIFY_ID;
                notificationManager.notify(inotifyId, cachedNotification);

                PushAutoTrackHelper.onNotify(notificationManager, inotifyId, cachedNotification);
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Each start command replaces the timer, so repeated starts never leave more than one
        // timer running.
        restartTimer();
        return super.onStartCommand(intent, flags, startId);
    }


    /** Today's steps changed: the notification shows the new count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onTodaySteps(TodayStepEvent event) {
        // Rebuilt directly rather than taken from NotificationHelper, so the new count shows even
        // when onCreate used that notification; if the build returns null, updateNotification
        // falls back to NotificationHelper.getNotification.
        todaySteps = event.getTodayStepNum();
        cachedNotification = buildNotification(this);
        updateNotification(false);
    }

    /** Restart timer task */
    public void restartTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // First tick after 1 s, then every 20 s.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount++;
                // tickCount is static and never reset, so the pattern carries across timer
                // restarts. From 0, ticks 1 and 2 post (at 1 s and 21 s), tick 3 at 41 s is
                // skipped, ticks 4 and 5 post, and so on.
                if (tickCount % 3 != 0)
                    updateNotification(false);
            }
        }, 1000, 20000);
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        // Started service only; binding returns no interface.
        return null;
    }
}
