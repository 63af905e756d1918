/*
 * Builds Volley requests whose JSON body is passed through EncodeUtils.encode before sending and
 * whose response text is passed through EncodeUtils.decode before use. The builder fills defaults
 * and creates a SecurityNetRequest; createRequest then wraps the caller's listeners with logging,
 * builds the inner SecurityJsonObjectRequest, sets its retry policy and returns it. The inner
 * request reads the decoded text as an envelope: a code equal to the success code hands its data
 * field on as a JSONObject, and any other code becomes a QuavafenServerError on the error path.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.step_obraren.o000OOo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体加密、响应体解密的网络请求
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // The envelope code that counts as success is 0, the inner request's STATUS_SUCCESS, and
        // createRequest passes this value to every inner request it builds.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // Each builder shares the request queue that NetWorker returns for the given context.
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Request<?> createRequest(final String tag, JSONObject requestData) {

        // Logs method, URL, data, tag and response when logging is on, then forwards to mListener;
        // with no listener set, the response is dropped after logging.
        Response.Listener<JSONObject> listener = response -> {
            if (LogUtils.isLogEnable()) {
                // 网络请求完整的log
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mMethod);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestUrl);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + tag);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (response != null ? response.toString() : ""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }
        };
        // Mirrors the success path for failures; a null error is logged as an empty string before
        // reaching mErrorListener, if one is set.
        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                // 打印请求URL、data数据
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mMethod);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestUrl);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + tag);
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        // The tag is handed over as the inner request's header string, so its content is what
        // getHeaders sends.
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestData, tag, listener, errorListener, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Fallback policy: 30000 ms timeout, one retry, multiplier 1.0; Volley adds timeout
            // times multiplier per retry, so the retry waits 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, //设置重试次数
                    1.0F));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mMethod);
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestUrl);
            // When an array payload is present it is logged instead of the object data.
            if (mRequestArray != null) {
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + mRequestArray.toString());
            } else {
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + tag);
            LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0(""));
        }
        return request;
    }

    private static class SecurityBuilder extends AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // A missing body becomes an empty JSONObject so the inner request can always call
            // toString on it; a missing URL fails here, at build time, instead of when the request
            // is sent.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(o000OOo.oOOO00O0(""));
            }
            return new SecurityNetRequest(this);
        }
    }

    /**
     * Typed as String because the decoded text is unwrapped in deliverResponse before the listener
     * given to super turns the data field into a JSONObject.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;

        private int mSuccessCode = STATUS_SUCCESS;
        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
                                         final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // requestData must be non-null because toString is called on it. If the data field is
            // not a JSON object, for example an empty string, the JSONException is sent to
            // errorListener instead.
            super(method, url, EncodeUtils.encode(requestData.toString()), response -> {
                if (listener != null) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        listener.onResponse(responseObj);
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener);
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + EncodeUtils.encode(requestData.toString()));
            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // If the header string parses as JSON and has the checked key, that key is stripped
            // and the object re-serialized; text that is not JSON is kept as given.
            try {
                JSONObject object = new JSONObject(headerStr);
                if (object.has(o000OOo.oOOO00O0(""))) {
                    object.remove(o000OOo.oOOO00O0(""));
                    mHeaderStr = object.toString();
                }
            } catch (JSONException e) {
                // 头部不是JSON时保留原值
            }
        }

        @Override
        public String getBodyContentType() {
            return o000OOo.oOOO00O0("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string yields a map with only that one entry, replacing the base
            // headers; an empty one falls back to Request's default headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(o000OOo.oOOO00O0(""), mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // Bytes are read with the platform default charset before decoding; a failure
                // while decoding becomes a ParseError, and cache headers come from the raw
                // response.
                String jsonString = new String(response.data);
                return Response.success(EncodeUtils.decode(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            // Logs the decoded text without the isLogEnable check used elsewhere.
            LogUtils.logi(o000OOo.oOOO00O0(""), o000OOo.oOOO00O0("") + response);
            try {
                JSONObject commonData = new JSONObject(response);
                // optInt yields 0 for a missing code, which equals the default success code 0, so
                // an envelope without a code is treated as success.
                int code = commonData.optInt(o000OOo.oOOO00O0(""));
                if (code == mSuccessCode) {
                    // A missing data field gives an empty string, which the listener from the
                    // constructor then fails to parse and reports as an error.
                    String data = commonData.optString(o000OOo.oOOO00O0(""));
                    super.deliverResponse(data);
                } else {
                    String messageStr = commonData.optString(o000OOo.oOOO00O0(""));
                    QuavafenServerError serverError = new QuavafenServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(messageStr);
                    // The server's code and message reach the caller through errorListener as a
                    // QuavafenServerError.
                    deliverError(serverError);
                }
            } catch (final Exception throwable) {
                if (LogUtils.isLogEnable()) {
                    throwable.printStackTrace();
                }

                // Any failure while reading the envelope becomes a ParseError carrying the
                // original stack trace, so logs point at where parsing broke.
                ParseError parseError = new ParseError(throwable);
                parseError.setStackTrace(throwable.getStackTrace());
                deliverError(parseError);
            }
        }
    }
}
