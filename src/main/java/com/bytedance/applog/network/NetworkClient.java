package com.bytedance.applog.network;

import java.io.IOException;
import java.util.Map;

/**
 * The HTTP client the log sends with.
 */
public interface NetworkClient {
    /** Posts the body; answers the HTTP status. */
    int post(String url, byte[] body, Map<String, String> headers) throws IOException;
}
