/*
 * Puts the SIM's ISO country code from TelephonyManager into a JSON payload under sim_region.
 */
package com.bytedance.applog;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionProvider extends BaseProvider {
    public final Context context;

    public SimRegionProvider(Context mContext) {
        super(true, false);
        this.context = mContext;
    }

    @Override
    public boolean fill(JSONObject json) throws JSONException {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The code is read again on every fill call; getSimCountryIso gives an empty string when
        // it is unavailable, and fill still returns true.
        JsonUtils2.put(json, "sim_region", telephonyManager.getSimCountryIso());
        return true;
    }
}
