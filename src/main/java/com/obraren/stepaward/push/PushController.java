/*
 * initPush keeps one own-channel id across calls. clear unregisters whichever vendor channel the
 * PushRegistrar records and then drops the registrar's data. onMessage turns a payload into a
 * PushMessage through parse and posts it through show. Notification ids come from one shared
 * counter, so within a process each posted message gets its own id and none replaces an earlier
 * notification.
 */
package com.obraren.stepaward.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.elravo.keeplivedemo.NotificationConfig;
import com.heytap.msp.push.HeytapPushManager;
import com.obraren.tool.bucket.PushMessage;
import com.quavafen.stepaward.R;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PushTypeUtils;
import com.seltalia.flowbox.hot.NotificationHelper;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's own push channel, the end of every channel's registration, and the push messages:
 * a message's payload is the backend's JSON (title, description, silent, autoCancel, ongoing),
 * shown as a notification that opens the app, or kept silent.
 */
public final class PushController {

    private static final String TAG = "pushLog";

    /**
     * incrementAndGet gives 1001 first and is atomic across threads. The counter restarts at 1000
     * in each new process.
     */
    private static final AtomicInteger notificationIds = new AtomicInteger(1000);

    private PushController() {
    }

    /** The app's own push: the install's own id, made once, is its registration id. */
    public static void initPush(Context context) {
        PushRegistrar registrar = PushRegistrar.getInstance(context);
        // A stored id is reused only when the registrar records the native type. If it records,
        // say, the Xiaomi channel, a fresh id is made and replaces it.
        String regId = registrar.getType() == PushTypeUtils.TYPE_NATIVE ? registrar.getRegId() : "";
        if (TextUtils.isEmpty(regId)) {
            // A UUID without its dashes: 32 hex characters.
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        // Saving under TYPE_NATIVE also makes the own channel the registrar's recorded type.
        registrar.saveRegId(PushTypeUtils.TYPE_NATIVE, regId);
    }

    /** Unregisters from the channel that holds the registration and forgets its id. */
    public static void clear() {
        // With no registrar there is no channel to switch off, so clear returns without doing
        // anything.
        PushRegistrar registrar = PushRegistrar.peekInstance();
        if (registrar == null) {
            return;
        }
        Context context = registrar.getContext();
        switch (registrar.getType()) {
            case PushTypeUtils.TYPE_GETUI:
                com.igexin.sdk.PushManager.getInstance().turnOffPush(context);
                break;
            case PushTypeUtils.TYPE_XIAOMI:
                MiPushClient.unregisterPush(context);
                break;
            case PushTypeUtils.TYPE_OPPO:
                HeytapPushManager.unRegister();
                break;
            case PushTypeUtils.TYPE_VIVO:
                // The vivo result arrives through the callback and is only logged. The registrar
                // is cleared below without waiting for it.
                PushClient.getInstance(context).turnOffPush(state -> LogUtils2.log(TAG, "Vivo turnOffPush " + state));
                break;
            default:
                // the own push ends with its id; Meizu's client has no answer to unregister here
                break;
        }
        // Cleared only after the switch, because the switch reads the recorded type from the
        // registrar.
        registrar.clear();
    }

    /** A message that a channel delivered: shown, unless its settings keep it silent. */
    public static boolean onMessage(Context context, String payload) {
        PushMessage message;
        try {
            // Malformed JSON, or JSON with no "title", is logged and returns false, and no
            // notification is posted.
            message = parse(context, new JSONObject(payload));
        } catch (JSONException e) {
            LogUtils2.log(TAG, "push message not read: " + e.getMessage());
            return false;
        }
        return show(context, message);
    }

    static PushMessage parse(Context context, JSONObject json) throws JSONException {
        // getString throws when "title" is absent. optString gives an empty description instead.
        String title = json.getString("title");
        String description = json.optString("description");
        NotificationConfig config = NotificationConfig.builder()
                .title(title)
                .content(description)
                .icon(R.mipmap.ic_launcher)
                .launchActivityClass(launchClass(context))
                .build();
        // Absent fields default to not silent and auto-cancel on.
        PushMessage.Builder builder = PushMessage.Builder.create()
                .setTitle(title)
                .setDescription(description)
                .setSilent(json.optBoolean("silent"))
                .setAutoCancel(json.optBoolean("autoCancel", true))
                .setNotificationConfig(config);
        // ongoing is set only when the payload has it, so otherwise the builder keeps its own
        // default.
        if (json.has("ongoing")) {
            builder.setOngoing(json.getBoolean("ongoing"));
        }
        return builder.build();
    }

    static boolean show(Context context, PushMessage message) {
        // A silent message returns false, the same as an unreadable one, so callers cannot tell
        // the two apart.
        if (message.isSilent()) {
            LogUtils2.log(TAG, "silent message: " + message.getTitle());
            return false;
        }
        NotificationConfig config = message.getNotificationConfig();
        // On Android 8.0 and later a notification needs its channel before posting, so the
        // channels are created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannels(context);
        }
        // Tapping the notification starts the app's launcher activity, found by launchClass.
        Notification notification = NotificationHelper.createCompatBuilder(context, config.getTitle(), config.content,
                        config.icon, new Intent(context, config.launchActivityClass))
                .setAutoCancel(message.isAutoCancel())
                .setOngoing(message.isOngoing())
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each message gets a new id, so it is added beside earlier notifications instead of
        // replacing them.
        manager.notify(notificationIds.incrementAndGet(), notification);
        return true;
    }

    private static Class<?> launchClass(Context context) {
        // The launch intent is null when the package has no launcher entry. The
        // NullPointerException that follows is caught below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            // Both a missing launcher entry and an unloadable class surface as
            // IllegalStateException.
            throw new IllegalStateException("no launch activity", e);
        }
    }
}
