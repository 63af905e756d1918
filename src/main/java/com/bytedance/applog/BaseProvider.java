package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a part of the device header that every upload carries.
 */
public abstract class BaseProvider {
    /** Whether the header is incomplete without this part. */
    public final boolean required;
    /** Whether the part is filled once, at start only. */
    public final boolean once;

    public BaseProvider(boolean required, boolean once) {
        this.required = required;
        this.once = once;
    }

    /** Puts its part into the header; tells whether it did. */
    public boolean fill(JSONObject json) throws JSONException {
        return fillCdid(json);
    }

    public boolean fillCdid(JSONObject detail) throws JSONException {
        return false;
    }
}
