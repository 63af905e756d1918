/*
 * Posts a body with the given headers over HttpURLConnection, with 10-second connect and read
 * timeouts, and answers only the HTTP status code.
 */
package com.bytedance.applog;

import com.bytedance.applog.network.NetworkClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The log's HTTP client when the config gives none: a POST over HttpURLConnection.
 */
public final class DefaultHttpHandler implements NetworkClient {

    @Override
    public int post(String url, byte[] body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // The response stream is opened only to be closed; getInputStream throws for a status
            // of 400 and up, so those codes take getErrorStream, which may be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            return code;
        } finally {
            // disconnect runs even when the write or the status read throws, and the IOException
            // still reaches the caller.
            connection.disconnect();
        }
    }
}
