package com.bytedance.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event log client: takes the app's events, passes them through its filters, tells its
 * listeners and queues them; once started it uploads the queue in batches to the app's host
 * (see AppContext). Events taken before the start wait in the queue.
 */
public final class AppLog {

    private static volatile AppContext appContext;
    private static volatile FilterBase allowFilter;
    private static volatile BaseFilter blockFilter;

    private AppLog() {
    }

    public static synchronized void init(Context context, InitConfig config) {
        if (appContext == null) {
            appContext = new AppContext(context, config);
            if (config.isAutoStart()) {
                appContext.start();
            }
        }
    }

    public static void setEventFilter(FilterBase filter) {
        allowFilter = filter;
    }

    public static void setBlockFilter(BaseFilter filter) {
        blockFilter = filter;
    }

    public static void addEventListener(EventListener2 listener) {
        EventDispatcher.getInstance().addListener(listener);
    }

    /** Takes an event (onEventV3): the params are copied, the caller's object stays as it is. */
    public static void onEventV3(String event, JSONObject params) {
        JSONObject copy;
        try {
            copy = params == null ? new JSONObject() : new JSONObject(params.toString());
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        AppContext ctx = appContext;
        long sessionId = ctx != null ? ctx.sessionId : 0;
        Event e = new Event(sessionId, event, copy, System.currentTimeMillis());
        FilterBase allow = allowFilter;
        BaseFilter block = blockFilter;
        if ((allow != null && !allow.filter(e)) || (block != null && !block.filter(e))) {
            DebugLog.log("event filtered: " + event, null);
            return;
        }
        EventDispatcher.getInstance().onEventV3(sessionId, event, e.params);
        EventQueue.addEvent(e);
    }

    /** Sends the queue now, on the calling thread; false when the log isn't started or the send failed. */
    public static boolean flush() {
        AppContext ctx = appContext;
        return ctx != null && ctx.sendEvents();
    }
}
