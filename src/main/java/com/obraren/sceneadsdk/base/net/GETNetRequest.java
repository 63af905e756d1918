/*
 * GET variant of the base request that returns the response body as a String. requestBuilder wires
 * in the queue from NetWorker. The builder refuses to build without a URL. createRequest wraps the
 * URL in a StringRequest whose callbacks optionally log the request details, then forward the
 * outcome to the caller's listeners.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.o000OOo;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {
protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
super(builder);
}

/**
 * Each call returns a fresh builder bound to the queue that NetWorker supplies for this context.
 */
public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
}

@Override
protected Request<?> createRequest(String head, JSONObject param) {
// The method is fixed to GET no matter what Method() set; mMethod appears only in the log lines.
Request request = new StringRequest(Request.Method.GET, mRequestUrl, (Response.Listener<String>) response -> {
// The logging block runs only when logging is enabled and does not affect what is delivered to the
// listener.
if (LogUtils.isLogEnable()) {
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mMethod);
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestUrl);
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (mRequestData != null ? mRequestData.toString() : ""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + head);

// A null body is logged as an empty string instead of the text null.
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (response != null ? response : ""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));

}

// The listener is optional; with none set, the response is dropped after logging.
if (mListener != null) {
mListener.onResponse(response);
}
}, (VolleyError error) -> {
if (LogUtils.isLogEnable()) {
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mMethod);
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestUrl);
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (mRequestData != null ? mRequestData.toString() : ""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + head);

// A null error is logged as an empty message, and it is still passed on to mErrorListener below.
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (error != null ? error.getMessage() : ""));
LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));

}
if (mErrorListener != null) {
mErrorListener.onErrorResponse(error);
}

});
return request;
}

/**
 * Private, so instances can only be obtained through requestBuilder.
 */
private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

protected GETNetBuilder(Context context, RequestQueue requestQueue) {
super(context, requestQueue);
}

@Override
public GETNetRequest build() {
// A missing URL is caught here at build time, before any request is created.
if (mRequestUrl == null) {
throw new IllegalArgumentException(o000OOo.oOOO00O0(""));
}
return new GETNetRequest(this);
}
}
}
