package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One started event log: its config, preferences, device header and worker thread. The worker
 * sends the queued events in batches every send interval and syncs the header (UploadTask); the
 * intervals are timed on the main thread's clock. A
 * batch that fails goes back to the front of the queue with the ones after it, and the next try
 * waits as long as the send state's downgrade level says.
 */
public final class AppContext {

    static final int BATCH_SIZE = 50;
    private static final long DEFAULT_INTERVAL_MS = 60 * 1000;

    public final Context context;
    public final InitConfig config;
    public final JsonUtils2 jsonUtils;
    public final Env env;
    public final long sessionId;
    final DowngradeState downgrade;
    private final Handler handler;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final UploadTask uploadTask;
    private final Runnable sendLoop = new Runnable() {
        @Override
        public void run() {
            boolean sent = sendEvents();
            schedule(this, sent ? sendIntervalMs() : DowngradeState.levels[downgrade.downgradeIndex][0]);
        }
    };

    AppContext(Context context, InitConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        SharedPreferences prefs = this.context.getSharedPreferences(
                "applog_" + config.getContextName(), Context.MODE_PRIVATE);
        HandlerThread thread = new HandlerThread("applog");
        thread.start();
        handler = new Handler(thread.getLooper());
        uploadTask = new UploadTask(this);
        env = new Env(prefs, uploadTask);
        jsonUtils = new JsonUtils2(config.enableSync ? 1 : 0);
        sessionId = config.getSession() != null
                ? config.getSession().getSessionId() : System.currentTimeMillis();
        downgrade = new DowngradeState("event_", env);
        DebugLog.logger = config.getLogger();
        DebugLog.enabled = config.isEnableLog();
        ConfigStore.setHeader(buildHeader());
    }

    void start() {
        handler.post(uploadTask);
        schedule(sendLoop, sendIntervalMs());
    }

    private long sendIntervalMs() {
        return config.getSendInterval() > 0 ? config.getSendInterval() * 1000L : DEFAULT_INTERVAL_MS;
    }

    /** Runs the task on the worker once the delay (kept on the main thread's clock) is over. */
    public void schedule(Runnable task, long delayMs) {
        timer.postDelayed(() -> handler.post(task), delayMs);
    }

    /** The host's address for a request type. */
    String url(int type) {
        return NetSeverUtils.getBaseHost()
                + (type == ApiSender.TYPE_HEADER ? "applog/header" : "applog/events");
    }

    private JSONObject buildHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("app_id", config.getAppId());
            JsonUtils2.put(header, "app_name", config.getAppName());
            JsonUtils2.put(header, "channel", config.getChannel());
            JsonUtils2.put(header, "app_version", config.getAppVersion());
            JsonUtils2.put(header, "package", context.getPackageName());
            header.put("os_api", Build.VERSION.SDK_INT);
            JsonUtils2.put(header, "device_model",
                    config.getDeviceModel() != null ? config.getDeviceModel() : Build.MODEL);
            BaseProvider[] providers = {
                new DeviceIdFiller(env), new NewUserModeProvider(context), new SimRegionProvider(context)
            };
            for (BaseProvider provider : providers) {
                if (!provider.fill(header) && provider.required) {
                    DebugLog.log("header part missing: " + provider.getClass().getSimpleName(), null);
                }
            }
        } catch (Exception e) {
            DebugLog.log("header failed", e);
        }
        return header;
    }

    /**
     * Sends every queued event, a batch at a time, on the calling thread. Tells whether the queue
     * went out; what didn't stays queued.
     */
    synchronized boolean sendEvents() {
        if (!downgrade.isEnabled()) {
            return false;
        }
        ArrayList<Event> events = new ArrayList<>();
        EventQueue.drainEvents(events);
        for (int start = 0; start < events.size(); start += BATCH_SIZE) {
            List<Event> batch = events.subList(start, Math.min(events.size(), start + BATCH_SIZE));
            final boolean[] ok = new boolean[1];
            ApiSender.send(this, ApiSender.TYPE_EVENTS, new JSONObject(), new Callback() {
                @Override
                public void onSuccess() {
                    ok[0] = true;
                }

                @Override
                public void onError(int errCode) {
                    DebugLog.log("events not sent: " + errCode, null);
                }
            }, batch, true);
            if (!ok[0]) {
                synchronized (EventQueue.eventQueue) {
                    EventQueue.eventQueue.addAll(0, events.subList(start, events.size()));
                }
                onSendFailed();
                return false;
            }
        }
        downgrade.failCount = 0;
        downgrade.downgradeIndex = 0;
        return true;
    }

    private void onSendFailed() {
        downgrade.failCount++;
        downgrade.downgradeIndex = Math.min(downgrade.failCount, DowngradeState.levels.length - 1);
        downgrade.lastRecordTime = System.currentTimeMillis();
        downgrade.nextCheckTime = downgrade.lastRecordTime + DowngradeState.levels[downgrade.downgradeIndex][0];
        env.prefs.edit()
                .putLong(downgrade.prefix + "downgrade_time", downgrade.lastRecordTime)
                .putInt(downgrade.prefix + "downgrade_index", downgrade.downgradeIndex)
                .apply();
    }
}
