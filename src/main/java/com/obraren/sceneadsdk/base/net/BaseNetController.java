package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * The base of the ad SDK's backend controllers: each names its service (getFunName) and sends
 * secure requests to its functions.
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected BaseNetController(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The service on the backend that the controller's functions belong to. */
    protected abstract String getFunName();

    /** The function's address in the controller's service. */
    protected String getUrl(String fun) {
        return getUrl(getFunName(), fun);
    }

    protected String getUrl(String service, String fun) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), service, fun);
    }

    /** The function's address in the controller's service on the commerce host. */
    protected String getHostCommerceNew(String fun) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), fun);
    }

    protected AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder() {
        return SecurityNetRequest.requestBuilder(mContext);
    }
}
