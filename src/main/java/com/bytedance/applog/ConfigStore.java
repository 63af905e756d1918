package com.bytedance.applog;

import org.json.JSONObject;

/**
 * The device header as last built at start: the app's fields and the providers' parts.
 */
public final class ConfigStore {
    private static volatile JSONObject header;

    private ConfigStore() {
    }

    public static JSONObject getHeader() {
        return header;
    }

    static void setHeader(JSONObject json) {
        header = json;
    }
}
