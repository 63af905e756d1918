package com.bytedance.applog;

import org.json.JSONObject;

/**
 * Told of each event the log takes, in the form it was sent.
 */
public interface EventListener2 {
    void onEvent(long sessionId, String eventName, JSONObject params);

    void onEventV1(long sessionId, String event);

    void onEventV3(long sessionId, String event, JSONObject params);
}
