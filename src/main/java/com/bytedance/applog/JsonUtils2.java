package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The log's JSON helpers, with its sync mode (0: the header is not synced on its own).
 */
public final class JsonUtils2 {
    private final int mode;

    public JsonUtils2(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Puts the value unless it is null. */
    public static void put(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }
}
