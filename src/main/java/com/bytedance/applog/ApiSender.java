package com.bytedance.applog;

import android.util.Base64;

import com.bytedance.applog.network.NetworkClient;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one request of the log to its host: the header (type 1) or a batch of events (type 0).
 * The body is the JSON, encrypted when the config gives an encryptor, in Base64. A 2xx answer is
 * a success.
 */
public final class ApiSender {

    public static final int TYPE_EVENTS = 0;
    public static final int TYPE_HEADER = 1;

    private ApiSender() {
    }

    public static void send(AppContext ctx, int type, JSONObject body, Callback callback,
            List<Event> events, boolean withHeader) {
        try {
            if (withHeader) {
                body.put("header", ConfigStore.getHeader());
            }
            if (events != null) {
                JSONArray array = new JSONArray();
                for (Event event : events) {
                    array.put(event.toJson());
                }
                body.put("events", array);
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            InitConfig config = ctx.config;
            Encryptor encryptor = config.getEncryptor();
            if (config.isEnableEncrypt() && encryptor != null) {
                bytes = encryptor.encrypt(bytes, bytes.length);
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/octet-stream");
            NetworkClient client = config.getHttpClientOrDefault();
            int code = client.post(ctx.url(type), Base64.encode(bytes, Base64.NO_WRAP), headers);
            if (code >= 200 && code < 300) {
                callback.onSuccess();
            } else {
                callback.onError(code);
            }
        } catch (Exception e) {
            DebugLog.log("send failed", e);
            callback.onError(-1);
        }
    }
}
