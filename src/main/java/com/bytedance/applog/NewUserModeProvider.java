/*
 * Adds a new_user_mode flag to a JSON payload when SecurityUtils reports new user mode for the
 * stored context.
 */
package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserModeProvider extends BaseProvider {

    public Context context;

    public NewUserModeProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean fill(JSONObject json) throws JSONException {
        boolean isNewUserMode = SecurityUtils.isNewUserMode(context);
        if (isNewUserMode) {
            // The key is written only when the mode is on; otherwise it is absent rather than 0.
            json.put("new_user_mode", 1);
        }
        // Logs whenever debug logging is enabled, and also whenever the mode is on; fill returns
        // true either way.
        if (DebugLog.enabled || isNewUserMode) {
            DebugLog.log("new user mode = " + isNewUserMode, null);
        }
        return true;
    }
}
