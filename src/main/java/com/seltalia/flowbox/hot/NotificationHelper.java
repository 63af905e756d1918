/*
 * Builds the app's launch notification and manages three low-importance notification channels on
 * Android O and later. createNotification stores the given config and the built notification in
 * static fields. On O+ it creates the channels first; below O it builds through
 * NotificationCompat. getNotification returns that cached instance and rebuilds from the stored
 * config only when the cache is empty. Per-channel on/off flags live in a private
 * SharedPreferences file, apart from the system's channel importance that getChannelImportance and
 * isChannelBlocked read. Both builders wrap the target Intent in a PendingIntent, passing the same
 * arguments to PushAutoTrackHelper before and after creating it.
 */
package com.seltalia.flowbox.hot;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.elravo.keeplivedemo.NotificationConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.talrolor.AppContextProvider;

public class NotificationHelper {
    /** Notification channel identifier for core notifications */
    public static final String CHANNEL_ID_CORE = "Channel_Id_Core";
    /** Notification channel identifier for tools */
    public static final String CHANNEL_ID_TOOLS = "Channel_Id_Tools";
    /** Notification channel identifier for recommendations */
    public static final String CHANNEL_ID_RECOMMEND = "Channel_Id_Recommend";
    private static final String APP_NOTIFICATION = "app_notification";
    /** Notification channel prefix */
    private static final String CHANNEL_PREF_PREFIX = "channelId_";
    /**
     * Last config passed to createNotification; null until then, and getNotification builds
     * nothing while it is null.
     */
    private static NotificationConfig config;
    /**
     * Shared with getNotification and overwritten by every createNotification call, so the newest
     * config's notification wins.
     */
    private static Notification cachedNotification;

    /**
     * Holds the per-channel flags read and written by isChannelEnabled and setChannelEnabled,
     * keyed by CHANNEL_PREF_PREFIX plus the channel id.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("#CONF_NT",
                Context.MODE_PRIVATE);
    }

    /**
     * Check whether the channel is enabled, only valid for Android O
     *
     * @param context   context
     * @param channelId the id of the channel
     * @return true for enabled
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isChannelEnabled(Context context, String channelId) {
        // Defaults to true, so a channel never toggled counts as enabled; this flag is the app's
        // own and is not synced with the system channel settings.
        String channelPref = CHANNEL_PREF_PREFIX + channelId;
        return getPrefs(context).getBoolean(channelPref, true);
    }

    /** Create notification channels */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannels(Context context) {
        // create android channel
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // All three channels are created with IMPORTANCE_LOW. Creating an existing channel id
        // again updates its name and description but keeps any importance the user has changed.
        NotificationChannel coreChannel = new NotificationChannel(CHANNEL_ID_CORE, "#CORE", NotificationManager.IMPORTANCE_LOW);
        NotificationChannel toolsChannel = new NotificationChannel(CHANNEL_ID_TOOLS, "#TOOLS", NotificationManager.IMPORTANCE_LOW);
        NotificationChannel recommendChannel = new NotificationChannel(CHANNEL_ID_RECOMMEND, "#RECOMMEND", NotificationManager.IMPORTANCE_LOW);
        // configure the notification channel
        coreChannel.setDescription("#DESCRIPTION");
        toolsChannel.setDescription("#DESCRIPTION");
        recommendChannel.setDescription("#DESCRIPTION");
        // With no NotificationManager nothing is created. @TargetApi does not guard the call, so
        // callers must check for O themselves, as createNotification does.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(coreChannel);
            notificationManager.createNotificationChannel(toolsChannel);
            notificationManager.createNotificationChannel(recommendChannel);
        }
    }

    /**
     * Enable/disable specific channel, only valid for Android O
     *
     * @param context   context
     * @param channelId channel id
     * @param enabled   true for enabled
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static void setChannelEnabled(Context context, String channelId, boolean enabled) {
        String channelPref = CHANNEL_PREF_PREFIX + channelId;
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following isChannelEnabled sees the new value. Example: disabling CHANNEL_ID_TOOLS
        // stores false under channelId_Channel_Id_Tools.
        getPrefs(context).edit().putBoolean(channelPref, enabled).apply();
    }

    /**
     * Check if the channel is blocked
     *
     * @param context   context
     * @param channelId channel id
     * @return true if the channel importance is none
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isChannelBlocked(Context context, String channelId) {
        // A channel that was never created reports IMPORTANCE_DEFAULT from getChannelImportance,
        // so it is not counted as blocked.
        return getChannelImportance(context, channelId) == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Get channel importance level
     *
     * @param context   context
     * @param channelId channel id
     * @return importance level, {@link NotificationManager#IMPORTANCE_DEFAULT} if unavailable
     */
    public static int getChannelImportance(Context context, String channelId) {
        // non android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return NotificationManager.IMPORTANCE_DEFAULT;
        // Each missing piece below falls back to IMPORTANCE_DEFAULT instead of failing, so the
        // result is usable on every API level.
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        if (notificationChannel == null) return NotificationManager.IMPORTANCE_DEFAULT;
        return notificationChannel.getImportance();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static Notification.Builder createBuilder(final Context context, final String title, final String content, final int iconResId, final Intent intent) {
        //hookStart
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes intents that compare equal share one
        // PendingIntent whose extras are replaced by the newest ones; FLAG_IMMUTABLE stops the
        // receiver from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //hook2
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Always posts on the core channel, so the tools and recommend channels' settings have no
        // effect on this notification.
        return new Notification.Builder(context, CHANNEL_ID_CORE)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconResId)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    /**
     * Copies each field of the stored static config into a fresh NotificationConfig, so it must
     * only run after createNotification has set config.
     */
    private static NotificationConfig buildConfig(Application app) {
        return NotificationConfig
                .builder()
                .title(config.title)
                .content(config.content)
                .launchActivityClass(config.launchActivityClass)
                .icon(config.icon)
                .build();
    }

    /**
     * Builds once per process and then always returns the same instance, so later config changes
     * are not reflected. Null until createNotification has given a config to build from.
     */
    public static Notification getNotification() {
        // createNotification fills the cache whenever it sets config, so this rebuild runs only if
        // the cache is still empty; the rebuild passes a copy to createNotification, which then
        // replaces config with that copy.
        if (cachedNotification == null && config != null) {
            cachedNotification = NotificationHelper.createNotification(AppContextProvider.getContext(), buildConfig(Utils.getApp()));
        }
        return cachedNotification;
    }

    public static NotificationCompat.Builder createCompatBuilder(final Context context,
                                                                 final String title,
                                                                 final String content,
                                                                 final int iconResId,
                                                                 final Intent intent) {

        //hook
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //hook
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Used by createNotification below O, where the channel id has no effect. A vibrate
        // pattern of just {0} is a zero start delay with no vibrate period, so the notification
        // does not vibrate.
        return new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID_CORE)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconResId) // 通知图标
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationAllowed(Context context) {
        // A missing AppOpsManager is treated as allowed.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null)
            return true;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getPackageName();
        try {
            Class<?> appOpsClass = AppOpsManager.class;
            // The int-op overload and OP_POST_NOTIFICATION are looked up by reflection; if either
            // cannot be found or invoked, the catch below reports notifications as allowed.
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    Integer.TYPE,
                    Integer.TYPE,
                    String.class);
            Field opPostNotificationField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            Object fieldValue = opPostNotificationField.get(Integer.class);
            int opCode = (Integer) fieldValue;
            int result = (Integer) checkOpNoThrowMethod.invoke(appOps, opCode, appInfo.uid, pkg);
            // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all return
            // false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException | InvocationTargetException e) {
            // assume allowed when the check is unavailable
            return true;
        }
    }


    /**
     * Create the notification from the given config and cache it.
     *
     * @param context      A Context
     * @param config       NotificationContext
     * @return the created notification
     */
    public static Notification createNotification(@NonNull final Context context, NotificationConfig config) {
        // Stored before building so getNotification can rebuild from it later.
        NotificationHelper.config = config;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O+ a notification posted to a channel that does not exist is not shown, so the
            // channels are created on each call; for existing ids this only updates them.
            createChannels(context);
            // The click intent opens config.launchActivityClass.
            cachedNotification = createBuilder(context, config.getTitle(), config.content, config.icon, new Intent(context, config.launchActivityClass)).build();
        } else {
            cachedNotification = createCompatBuilder(context, config.getTitle(), config.content, config.icon, new Intent(context, config.launchActivityClass)).build();
        }
        return cachedNotification;
    }


}
