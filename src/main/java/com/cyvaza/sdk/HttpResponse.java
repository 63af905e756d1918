package com.cyvaza.sdk;

/** A server's answer as it came: its HTTP status and its text. */
public class HttpResponse {

    private final int httpStatus;

    private final String text;

    HttpResponse(int httpStatus, String text) {
        this.httpStatus = httpStatus;
        this.text = text;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getText() {
        return text;
    }
}
