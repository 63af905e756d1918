package com.tencent.smtt.export.external.interfaces;

/** Part of the X5 stand-in (see com.tencent.smtt.sdk.WebView): the answer to a page's dialog. */
public interface JsResult {

    void confirm();

    void cancel();
}
