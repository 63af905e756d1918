/*
 * All conversions share one Gson instance, which is thread-safe, so callers on any thread can use
 * these helpers.
 */
package com.cyvaza.sdk;

import com.google.gson.Gson;

/** JSON through Gson. */
final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
