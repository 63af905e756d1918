/*
 * Sends requests to the app's backend over the shared OkHttp client and hands the result to an
 * IResponse. A NetRequest collects params, and enqueue turns them into a JSON body or a query and
 * sends the call asynchronously. Every outcome goes through fail or deliver, which post the
 * callback onto the main thread: a transport error, an HTTP error, a non-zero code or the parsed
 * data.
 */
package com.obraren.tool.network;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClientProvider;

/**
 * The tool modules' client of the app's backend. A request carries the app's header (phead) and
 * its params as a JSON body; the backend answers {"code": 0, "msg": "...", "data": ...}, and the
 * data is parsed into the type that the callback names.
 */
public final class NetworkClient {

    /**
     * deliver treats only this envelope code as success; any other code goes to onFailure with the
     * envelope's msg.
     */
    public static final int CODE_SUCCESS = 0;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private NetworkClient() {
    }

    /** A POST request. */
    public static NetRequest newRequest(String url) {
        return new NetRequest(url, true);
    }

    public static NetRequest post(String url) {
        return new NetRequest(url, true);
    }

    /** A GET request: the params go into the query. */
    public static NetRequest get(String url) {
        return new NetRequest(url, false);
    }

    public static final class NetRequest {

        private final String url;

        private final boolean post;

        private final JSONObject params = new JSONObject();

        NetRequest(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public NetRequest addParam(String key, Object value) {
            try {
                // org.json throws here for a null key or a NaN or infinite number, and that
                // exception is rethrown unchecked to the caller.
                params.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        /** Sends the request; the callback is told on the main thread. */
        public <T> void execute(IResponse<T> callback) {
            enqueue(callback);
        }

        public <T> void enqueue(IResponse<T> callback) {
            // The phead header is rebuilt on each send; addUnsafeNonAscii lets its JSON hold
            // non-ASCII characters that OkHttp's usual header check would reject.
            Request.Builder builder = new Request.Builder().headers(new Headers.Builder()
                    .addUnsafeNonAscii("phead", NetSeverUtils.getPheadJson(Utils.getApp()).toString()).build());
            if (post) {
                builder.url(url).post(RequestBody.create(JSON_TYPE, params.toString()));
            } else {
                // A malformed url makes HttpUrl.get throw here, on the caller's thread, before any
                // callback is scheduled.
                okhttp3.HttpUrl.Builder query = okhttp3.HttpUrl.get(url).newBuilder();
                for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    query.addQueryParameter(key, String.valueOf(params.opt(key)));
                }
                builder.url(query.build());
            }
            // The callbacks below run on OkHttp's worker thread, which is why deliver and fail hop
            // to the main thread.
            HttpClientProvider.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, "-1", String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the body here frees the connection on every path, including the
                    // early return.
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            fail(callback, String.valueOf(response.code()), response.message());
                            return;
                        }
                        deliver(callback, body.string());
                    } catch (IOException | RuntimeException e) {
                        fail(callback, "-1", String.valueOf(e.getMessage()));
                    }
                }
            });
        }
    }

    private static <T> void deliver(IResponse<T> callback, String body) {
        com.alibaba.fastjson.JSONObject envelope = JSON.parseObject(body);
        // getIntValue yields 0 when the code field is missing, so an envelope without a code
        // counts as success.
        int code = envelope.getIntValue("code");
        if (code != CODE_SUCCESS) {
            fail(callback, String.valueOf(code), envelope.getString("msg"));
            return;
        }
        // The data field is read again as text and parsed into the callback's declared type, e.g.
        // List<Item> for an IResponse<List<Item>>.
        T data = JSON.parseObject(envelope.getString("data"), dataType(callback));
        ThreadUtils.runInUIThread(() -> callback.onSuccess(data));
    }

    private static void fail(IResponse<?> callback, String code, String message) {
        ThreadUtils.runInUIThread(() -> callback.onFailure(code, message));
    }

    /** The T of the callback's IResponse&lt;T&gt;, as its class declares it. */
    private static Type dataType(IResponse<?> callback) {
        // Walks up from the callback's class through its superclasses, checking only the
        // interfaces each class names directly; new IResponse<User>(){...} and a subclass of a
        // class implementing IResponse<User> both resolve to User.
        for (Class<?> type = callback.getClass(); type != null; type = type.getSuperclass()) {
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType
                        && ((ParameterizedType) face).getRawType() == IResponse.class) {
                    return ((ParameterizedType) face).getActualTypeArguments()[0];
                }
            }
        }
        // Reached when no class in the chain names IResponse with a type argument; the data is
        // then parsed with Object as the target.
        return Object.class;
    }
}
