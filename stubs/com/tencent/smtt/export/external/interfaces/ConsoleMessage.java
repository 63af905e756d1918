package com.tencent.smtt.export.external.interfaces;

/** Part of the X5 stand-in (see com.tencent.smtt.sdk.WebView): a line the page logged. */
public interface ConsoleMessage {

    String message();

    int lineNumber();

    String sourceId();
}
