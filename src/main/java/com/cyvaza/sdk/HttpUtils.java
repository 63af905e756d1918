package com.cyvaza.sdk;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The game part's blocking HTTP calls. The game server isn't rebuilt: its calls go to the path of
 * the address the code names on the app's backend host (NetSeverUtils, the system property
 * stepaward.server), whose stand-in answers them, with the app's header as the backend reads it.
 */
final class HttpUtils {

    private HttpUtils() {
    }

    /** Posts the params as JSON and hands the answer, read as an ApiResult, to the callback. */
    static <T> void post(String url, ParamMap params, HttpCallback<ApiResult<T>, T> callback) {
        int status = -1;
        String text = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(
                    NetSeverUtils.getBaseHost() + new URL(url).getPath().substring(1)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("phead",
                    NetSeverUtils.getPheadJson(SceneAdSdk.getApplication()).toString());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            text = in == null ? null : read(in);
        } catch (IOException e) {
            text = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        ApiResult<T> result = null;
        if (status == HttpURLConnection.HTTP_OK) {
            try {
                @SuppressWarnings("unchecked")
                ApiResult<T> parsed = JsonUtils.fromJson(text, ApiResult.class);
                result = parsed;
            } catch (RuntimeException e) {
                result = null;
            }
        }
        callback.onResponse(new HttpResponse(status, text), result);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
