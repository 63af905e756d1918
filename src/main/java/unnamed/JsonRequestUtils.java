/*
 * Sends a JSON POST through a shared OkHttp client and reports the result to Volley-style
 * listeners on the UI thread. postJson builds a signed common header from NetSeverUtils data,
 * wraps and encodes the request body, then enqueues the call. The OkHttp callback decodes the
 * reply, checks its status code and routes it to the success or error listener. Network failures,
 * server error codes, a missing body and parse exceptions all reach the error listener as
 * VolleyError instances. The two logging helpers print request, header and outcome only when
 * LogUtils logging is on.
 */
package unnamed;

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
import com.obraren.step_obraren.StringCipher;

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

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestUtils {
    protected static final String TAG = StringCipher.encodeString("");

    private static OkHttpClient httpClient;

    /**
     * Built on the first call and reused afterwards, with a 30-second connect timeout, the
     * OkHttpEventTracker listener factory and retry on connection failure.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(OkHttpEventTracker.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return httpClient;
    }

    /**
     * Returns at once unless logging is enabled, so nothing is formatted otherwise; prints method,
     * URL, request JSON (empty when null), header JSON and the error message.
     */
    private static void logError(@NonNull Call call, String headerJson, JSONObject requestJson, Exception error) {
        if (!LogUtils.isLogEnable()) {
            return;
        }

        LogUtils.logv(TAG, StringCipher.encodeString(""));
        LogUtils.logv(TAG, StringCipher.encodeString(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringCipher.encodeString("") + request.method());
        LogUtils.logv(TAG, StringCipher.encodeString("") + request.url());
        LogUtils.logv(TAG, StringCipher.encodeString("") + (requestJson == null ? "" : requestJson.toString()));
        LogUtils.logv(TAG, StringCipher.encodeString("") + headerJson);
        LogUtils.logv(TAG, StringCipher.encodeString("") + error.getMessage());
        LogUtils.logv(TAG, StringCipher.encodeString(""));
    }

    /**
     * Same layout as logError, but prints the decoded response object in place of an error
     * message.
     */
    private static void logResponse(@NonNull Call call, String headerJson, JSONObject requestJson,
                                    JSONObject responseJson) {
        if (!LogUtils.isLogEnable()) {
            return;
        }

        LogUtils.logv(TAG, StringCipher.encodeString(""));
        LogUtils.logv(TAG, StringCipher.encodeString(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringCipher.encodeString("") + request.method());
        LogUtils.logv(TAG, StringCipher.encodeString("") + request.url());
        LogUtils.logv(TAG, StringCipher.encodeString("") + (requestJson == null ? "" : requestJson.toString()));
        LogUtils.logv(TAG, StringCipher.encodeString("") + headerJson);
        LogUtils.logv(TAG, StringCipher.encodeString("") + responseJson);
        LogUtils.logv(TAG, StringCipher.encodeString(""));
    }

    public static void postJson(Context context, String url, JSONObject requestJson,
                                final Response.Listener<JSONObject> successListener,
                                final Response.ErrorListener errorListener) {
        final JSONObject headerJson = NetSeverUtils.getPheadJson(context);
        // Adds a timestamp and a signature of the common header
        try {
            // The timestamp is put before signing so the signature covers it, and the signature is
            // put after so it is not part of its own input.
            headerJson.put(StringCipher.encodeString(""), System.currentTimeMillis());
            String sign = EncodeUtils.generateSign(headerJson);
            headerJson.put(StringCipher.encodeString(""), sign);
        } catch (JSONException e) {
        }
        // Captured once so the exact header string that was sent is also the one logged in every
        // callback path.
        final String headerJsonStr = headerJson.toString();

        Headers.Builder headersBuild = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters that
        // Headers.Builder.add would reject.
        headersBuild.addUnsafeNonAscii(StringCipher.encodeString(""), headerJsonStr);

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headersBuild.build());
        // With a null requestJson no body is attached, so OkHttp's builder keeps its default GET
        // method instead of POST.
        if (requestJson != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The caller's object is nested under one key of a wrapper, and the whole wrapper
                // string is what EncodeUtils.encode turns into the body.
                jsonObject.put(StringCipher.encodeString(""), requestJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(
                    MediaType.parse(StringCipher.encodeString("")),
                    EncodeUtils.encode(jsonObject.toString())));
        }
        final Request request = builder.build();

        // enqueue returns immediately; callbacks run on an OkHttp thread, which is why every
        // listener call is posted with runInUIThread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With no error listener a network failure is dropped without logging.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        logError(call, headerJsonStr, requestJson, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The HTTP status is not inspected; the body is decoded first, and a
                        // failed decode or JSON parse falls into the catch below.
                        String json = EncodeUtils.decode(responseBody.string());
                        final JSONObject jsonObject = new JSONObject(json);

                        // optInt yields 0 when the key is missing, so a reply without a code is
                        // treated as success.
                        int code = jsonObject.optInt(StringCipher.encodeString(""));
                        if (code == 0) {
                            if (successListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, headerJsonStr, requestJson, jsonObject);
                                    // optJSONObject returns null when the key is absent or not an
                                    // object, so the success listener can receive null.
                                    successListener.onResponse(jsonObject.optJSONObject(StringCipher.encodeString
                                            ("")));
                                });
                            }
                        } else {
                            // optString gives an empty string when no message is present; for
                            // example, code 3 with no message reaches the listener as code 3 and
                            // an empty message.
                            String message = jsonObject.optString(StringCipher.encodeString(""));

                            final QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(code);
                            error.setMessage(message);

                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, headerJsonStr, requestJson, jsonObject);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // A body-less response is reported as a ParseError wrapping a
                        // NullPointerException, whose stack trace is copied so the error points
                        // here.
                        final NullPointerException exception = new NullPointerException
                                (StringCipher.encodeString(""));
                        final ParseError parseError = new ParseError(exception);
                        parseError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logError(call, headerJsonStr, requestJson, exception);
                                errorListener.onErrorResponse(parseError);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Covers reading the body, decoding and JSON parsing; the listener calls
                    // themselves run later on the UI thread and are outside this catch.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    final ParseError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            logError(call, headerJsonStr, requestJson, e);
                            errorListener.onErrorResponse(parseError);
                        });
                    }
                }

            }
        });
    }
}
