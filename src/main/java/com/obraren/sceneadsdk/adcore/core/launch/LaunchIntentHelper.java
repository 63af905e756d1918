package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Hands a launch's params on to the page it opens: each as an intent extra of its own type.
 */
public final class LaunchIntentHelper {

    private LaunchIntentHelper() {
    }

    /** Each key of the launch's params as an extra; none when there are no params. */
    public static void putParams(Intent intent, JSONObject params) {
        if (params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putExtra(intent, key, params.opt(key));
        }
    }

    /** One value as the extra of its type; a JSON object or array as its text. */
    public static void putExtra(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof String || value == null || value == JSONObject.NULL) {
            intent.putExtra(key, value instanceof String ? (String) value : null);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            intent.putExtra(key, value.toString());
        }
    }
}
