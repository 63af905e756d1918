package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A JS interface of the SDK's web pages: the page calls its public methods through the web view's
 * bridge; it holds the page's web view and container weakly.
 */
public class BaseWebInterface {

    protected Context mContext;

    protected WeakReference<WebView> webViewReference;

    protected WeakReference<WebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, WebViewContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    public void destroy() {
        webViewReference.clear();
        containerReference.clear();
    }
}
