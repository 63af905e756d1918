/*
 * Fills the cdid field of a JSON detail object with the value that CdidReader reads from the
 * environment's preferences.
 */
package com.bytedance.applog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdFiller extends BaseProvider {
    public final Env provider;

    public DeviceIdFiller(Env provider) {
        super(true, false);
        this.provider = provider;
    }

    @Override
    public boolean fillCdid(JSONObject detail) throws JSONException {
        String cdid = CdidReader.read(provider.prefs);
        // A null or empty cdid leaves detail unchanged and returns false, so the caller can tell
        // that nothing was added.
        if (!TextUtils.isEmpty(cdid)) {
            detail.put("cdid", cdid);
            return true;
        }

        return false;
    }
}
