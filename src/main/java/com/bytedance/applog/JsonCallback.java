/*
 * Single-method callback that receives a JSONObject, so it can be a lambda.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface JsonCallback {
    /**
     * Callback for JSONObject.
     */
    void accept(JSONObject obj);
}
