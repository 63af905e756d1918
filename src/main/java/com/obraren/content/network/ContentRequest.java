package com.obraren.content.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.AbstractNetRequest;
import com.obraren.sceneadsdk.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.ErrorUtils2;

/**
 * One request of the content SDK to the backend: its answer's data parsed as the given type, or
 * the failure in the content SDK's words.
 */
public final class ContentRequest<T> {

    private final AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder;
    private final Class<T> type;
    private Response.Listener<T> success;
    private Response.ErrorListener fail;

    ContentRequest(AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder,
                   Class<T> type) {
        this.builder = builder;
        this.type = type;
    }

    public ContentRequest<T> success(Response.Listener<T> listener) {
        success = listener;
        return this;
    }

    public ContentRequest<T> fail(Response.ErrorListener listener) {
        fail = listener;
        return this;
    }

    /** Sends it with the app's header, which carries the signed-in user. */
    public void requestAfterLogin() {
        builder.Success(data -> {
                    if (success != null) {
                        success.onResponse(JSON.parseObject(data.toString(), type));
                    }
                })
                .Fail(error -> {
                    if (fail != null) {
                        fail.onErrorResponse(ErrorUtils2.toContentError(error));
                    }
                })
                .build()
                .request();
    }
}
