/*
 * Builds a plain JSON request. The builder takes NetWorker's shared queue, checks the url and
 * constructs this class. createRequest then wraps the method, url, params, header text, listeners
 * and success code into a QuavafenJsonObjectRequest and attaches a retry policy.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * The ad SDK's plain request: the params as a JSON body, the app's header (phead) beside it; the
 * data of the backend's answer reaches the listener (QuavafenJsonObjectRequest).
 */
public final class NetRequest extends AbstractNetRequest<NetRequest, JSONObject> {

    /**
     * Private, so instances come only from the builder.
     */
    private NetRequest(AbstractNetRequestBuilder<NetRequest, JSONObject> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<NetRequest, JSONObject> requestBuilder(Context context) {
        return new Builder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String head, JSONObject param) {
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, param, head,
                mListener, mErrorListener, mSuccessCode);
        // Without a policy from the builder, it allows 30000 ms and one retry with multiplier 1.0,
        // and Volley raises the retry's timeout to 30000 + 30000 × 1.0 = 60000 ms.
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy
                : new DefaultRetryPolicy(30000, 1, 1.0F));
        return request;
    }

    private static final class Builder extends AbstractNetRequestBuilder<NetRequest, JSONObject> {

        Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public NetRequest build() {
            // Fails at build time, so a request without an address never reaches the queue.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("a request needs its url");
            }
            return new NetRequest(this);
        }
    }
}
