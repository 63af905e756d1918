package com.cyvaza.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Text for the page, as its decodeURIComponent reads it. */
final class UrlEncoder {

    private UrlEncoder() {
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
