package com.tencent.smtt.export.external.interfaces;

/** Part of the X5 stand-in (see com.tencent.smtt.sdk.WebView): why a request of the page failed. */
public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
