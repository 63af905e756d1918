/*
 * Sends signed, encoded JSON requests through one shared OkHttpClient and reports results through
 * Volley's listener and error types. request builds a header object, signs it and sends it as a
 * single HTTP header, and it encodes the parameters as a POST body when there are any. The
 * asynchronous callback decodes the reply and chooses success or error by a numeric code inside
 * it. It then hands the outcome to a listener on the UI thread, logging details first when logging
 * is enabled.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.step_obraren.o000OOo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import unnamed.OkHttpEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * okhttp网络请求封装
 *
 */
public class OkhttpNetRequest {
    /**
     * Tag used by every log call in this class.
     */
    protected static final String TAG = o000OOo.oOOO00O0("");
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client only on first use, and later calls return the same instance. The 30-second
     * connect timeout, event listener factory and connection retry therefore apply to every
     * request sent here.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(OkHttpEventTracker.get())
                    .retryOnConnectionFailure(true);

            sOkHttpClient = builder.build();
        }

        return sOkHttpClient;
    }

    /**
     * Logs the call's method, URL, parameters (empty text when null), signed header and exception
     * message, but only when logging is enabled.
     */
    private static void printError(@NonNull Call call, String header, JSONObject params, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
            Request request = call.request();
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + request.method());
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + request.url());
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + (params == null ? "" : params.toString()));
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + header);
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + e.getMessage());
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
        }
    }

    /**
     * Same layout as printError but logs the parsed reply. It is also used for replies that carry
     * a non-zero code.
     */
    private static void printSuccess(@NonNull Call call, String header, JSONObject params, JSONObject res) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
            Request request = call.request();
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + request.method());
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + request.url());
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + (params == null ? "" : params.toString()));
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + header);
            LogUtils.logv(TAG, o000OOo.oOOO00O0("") + res);
            LogUtils.logv(TAG, o000OOo.oOOO00O0(""));
        }
    }

    public static void request(Context context, String url, final JSONObject params,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {

        JSONObject constHeadJsonObject = NetSeverUtils.getPheadJson(context);

        try {
            // The timestamp is added before the sign is computed, so the sign covers it. Swapping
            // these two steps would sign an object without the timestamp.
            constHeadJsonObject.put(o000OOo.oOOO00O0(""), System.currentTimeMillis());
            String sign = EncodeUtils.generateSign(constHeadJsonObject);
            constHeadJsonObject.put(o000OOo.oOOO00O0(""), sign);
        } catch (JSONException e) {
        }
        // If either put throws, the exception is swallowed and the header goes out with only the
        // fields added so far.
        final String header = constHeadJsonObject.toString();

        final Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters that Headers.Builder.add would reject, so
        // the whole JSON text can travel as one header value.
        headBuilder.addUnsafeNonAscii(o000OOo.oOOO00O0(""), header);
        Headers headers = headBuilder.build();


        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headers);

        // With null params no body is set and OkHttp sends a GET. Otherwise the params are wrapped
        // under one key, the JSON text is encoded, and the result is sent as a POST.
        if (params != null) {
            JSONObject sendData = new JSONObject();

            try {
                sendData.put(o000OOo.oOOO00O0(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse(o000OOo.oOOO00O0("")), EncodeUtils.encode(sendData.toString()));
            requestBuilder.post(body);
        }

        final Request request = requestBuilder.build();
        Call call = newOkHttpClient().newCall(request);
        // enqueue runs the call in the background and invokes the callback on an OkHttp thread, so
        // each outcome is posted to the UI thread. When the listener needed for that outcome is
        // null, nothing is reported.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, header, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body and closes it, so it can be read only
                        // once. Any HTTP status reaches this point, and the reply is judged only
                        // by the code inside the decoded JSON.
                        String sReponse = body.string();
                        String deDate = EncodeUtils.decode(sReponse);
                        final JSONObject result = new JSONObject(deDate);

                        // optInt returns 0 when the key is absent or not numeric, so a reply
                        // without a code counts as success. In that case listener gets the nested
                        // object, or null if that key is missing.
                        int ecode = result.optInt(o000OOo.oOOO00O0(""));
                        if (ecode == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header, params, result);
                                    listener.onResponse(result.optJSONObject(o000OOo.oOOO00O0("")));
                                });
                            }
                        } else {
                            // A non-zero code, say 1001, becomes a QuavafenServerError holding
                            // 1001 and the reply's message text, and the full reply is still
                            // logged through printSuccess.
                            String emessage = result.optString(o000OOo.oOOO00O0(""));
                            final QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(ecode);
                            error.setMessage(emessage);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header, params, result);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError that wraps a
                        // NullPointerException, with that exception's stack trace copied onto the
                        // error.
                        NullPointerException e = new NullPointerException(o000OOo.oOOO00O0(""));
                        final VolleyError volleyError = new ParseError(e);
                        volleyError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, header, params, e);
                                errorListener.onErrorResponse(volleyError);
                            });

                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    // Any failure while reading, decoding or parsing the body, such as malformed
                    // JSON, ends here and reaches errorListener as a ParseError.
                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, header, params, e);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }

}
