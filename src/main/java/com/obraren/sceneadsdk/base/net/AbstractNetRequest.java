/*
 * Base for Volley requests that are set up through a nested builder. The builder collects the URL,
 * body, listeners, method and queue, and a subclass's build() passes it to the constructor, which
 * copies every field. request() then builds a signed header string and a parameter object and
 * hands both to the subclass's createRequest. It adds the result to the queue taken from the
 * builder.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.TimeCompat;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.step_obraren.o000OOo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The self-referencing type T lets the builder's build() return the concrete subclass, and U is
 * the response type passed to the success listener.
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {
protected static final String TAG = o000OOo.oOOO00O0("");

protected JSONObject mRequestData;
protected JSONArray mRequestArray;
@NonNull
protected String mRequestUrl;
protected Response.Listener<U> mListener;
protected Response.ErrorListener mErrorListener;
protected Context mContext;
protected DefaultRetryPolicy mDefaultRetryPolicy;
protected RequestQueue mRequestQueue;
protected int mMethod;
protected int mSuccessCode;

/**
 * Fields are copied once here, so setters called on the builder after build() do not change this
 * request.
 */
protected AbstractNetRequest(@NonNull AbstractNetRequestBuilder<T, U> builder) {
mRequestData = builder.mRequestData;
mRequestArray = builder.mRequestArray;
mRequestUrl = builder.mRequestUrl;
mListener = builder.mListener;
mErrorListener = builder.mErrorListener;
mContext = builder.mContext;
mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
mRequestQueue = builder.mRequestQueue;
mMethod = builder.mMethod;
mSuccessCode = builder.mSuccessCode;
}

/**
 * If header assembly throws JSONException, the trace is printed and nothing is queued, so neither
 * listener is ever called.
 */
public final void request() {
try {
Request<?> request = createRequest(
transformHearer(false),
transformJson());

mRequestQueue.add(request);
} catch (JSONException e) {
e.printStackTrace();
}
}


/**
 * The flag picks between encodePhead and generateSign for the value stored back into the object;
 * request() always passes false.
 */
protected String transformHearer(boolean pheadEC) throws JSONException {
JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);
// The timestamp is put into the object before either encoder reads it, so the encoder's input
// includes it.
jsonObject.put(o000OOo.oOOO00O0(""), TimeCompat.currentTimeMillis());
String encrypted;
if (pheadEC) {
encrypted = EncodeUtils.encodePhead(jsonObject);
} else {
encrypted = EncodeUtils.generateSign(jsonObject);
}
// SecureVerifyAdHead runs after this put, so the object it reads already holds the encoded value.
jsonObject.put(o000OOo.oOOO00O0(""), encrypted);

// 附加安全签名信息
SecureVerifier.SecureVerifyAdHead(jsonObject);
return jsonObject.toString();
}

/**
 * A non-empty array takes precedence over the JSON object; an array that is null or has length 0
 * falls back to mRequestData.
 */
protected JSONObject transformJson() {
if (mRequestArray != null && mRequestArray.length() > 0) {
return NetSeverUtils.getParamJsonArray(mRequestArray);
}
return NetSeverUtils.getParamJsonObject(mRequestData);
}

/**
 * Receives the finished header string and parameter object and must return a Volley request ready
 * to be queued.
 */
protected abstract Request<?> createRequest(String head, JSONObject param);

/**
 * Setters return this so calls can be chained, and each one simply replaces any value set before.
 */
public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {
protected JSONObject mRequestData;
protected JSONArray mRequestArray;
protected String mRequestUrl;
protected Response.Listener<U> mListener;
protected Response.ErrorListener mErrorListener;
protected Context mContext;
protected DefaultRetryPolicy mDefaultRetryPolicy;
protected RequestQueue mRequestQueue;
/**
 * POST is the default until Method() changes it.
 */
protected int mMethod = Request.Method.POST;
protected int mSuccessCode;

protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
mContext = context;
mRequestQueue = requestQueue;
}

public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener error) {
mErrorListener = error;
return this;
}

public AbstractNetRequestBuilder<T, U> Json(JSONObject requestData) {
mRequestData = requestData;
return this;
}

public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray jsonArray) {
mRequestArray = jsonArray;
return this;
}

public AbstractNetRequestBuilder<T, U> Method(int method) {
mMethod = method;
return this;
}

public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
mListener = listener;
return this;
}

public AbstractNetRequestBuilder<T, U> SuccessCode(int successCode) {
mSuccessCode = successCode;
return this;
}

public AbstractNetRequestBuilder<T, U> Url(String requestUrl) {
mRequestUrl = requestUrl;
return this;
}


public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
mDefaultRetryPolicy = defaultRetryPolicy;
return this;
}

/**
 * Subclasses validate the collected fields here and construct the concrete request.
 */
public abstract T build();
}

}
