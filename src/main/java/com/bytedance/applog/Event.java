package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of the log: its name, its params, the session it was sent in and when.
 */
public final class Event {
    public final String name;
    public final JSONObject params;
    public final long sessionId;
    public final long time;

    public Event(long sessionId, String name, JSONObject params, long time) {
        this.sessionId = sessionId;
        this.name = name;
        this.params = params != null ? params : new JSONObject();
        this.time = time;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("event", name)
                .put("params", params)
                .put("session_id", sessionId)
                .put("local_time_ms", time);
    }
}
