package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** Part of the X5 stand-in (see com.tencent.smtt.sdk.WebView): an answer the app gives a page's request. */
public class WebResourceResponse {

    private final String mimeType;

    private final String encoding;

    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
