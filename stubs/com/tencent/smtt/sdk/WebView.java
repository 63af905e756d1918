/*
 * Pages run in Android's own engine, so whatever X5 adds beyond Android's WebView does not happen
 * here.
 */
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * A stand-in for Tencent's X5 WebView, a closed browser engine that can't be had here: a frame that
 * holds Android's own WebView and hands every call and event on to it, turning Android's request,
 * error, console and dialog types into X5's.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView view;

    private WebViewClient client;

    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        return new WebSettings(view.getSettings());
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        view.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void reload() {
        view.reload();
    }

    public void stopLoading() {
        view.stopLoading();
    }

    public void destroy() {
        view.destroy();
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        view.setWebViewClient(client == null ? null : new ClientAdapter());
    }

    public void setWebChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        view.setWebChromeClient(chromeClient == null ? null : new ChromeAdapter());
    }

    private static Request request(final android.webkit.WebResourceRequest request) {
        return new Request(request.getUrl());
    }

    private static final class Request implements WebResourceRequest {
        private final Uri url;

        Request(Uri url) {
            this.url = url;
        }

        @Override
        public Uri getUrl() {
            return url;
        }
    }

    private static final class Error implements WebResourceError {
        private final int code;
        private final CharSequence description;

        Error(int code, CharSequence description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public int getErrorCode() {
            return code;
        }

        @Override
        public CharSequence getDescription() {
            return description;
        }
    }

    private final class ClientAdapter extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView v, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView v, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView v,
                android.webkit.WebResourceRequest request) {
            WebResourceResponse response = client.shouldInterceptRequest(WebView.this, request(request));
            return response == null ? null : new android.webkit.WebResourceResponse(
                    response.getMimeType(), response.getEncoding(), response.getData());
        }

        @Override
        public void onReceivedError(android.webkit.WebView v, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceError error) {
            client.onReceivedError(WebView.this, request(request),
                    new Error(error.getErrorCode(), error.getDescription()));
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView v, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceResponse response) {
            // HTTP errors reach the X5 client as onReceivedError, with the status code as the
            // error code, and only for the main frame; X5's client has an onReceivedHttpError of
            // its own, never called here.
            if (request.isForMainFrame()) {
                client.onReceivedError(WebView.this, request(request),
                        new Error(response.getStatusCode(), response.getReasonPhrase()));
            }
        }
    }

    /**
     * Only console, alert and title events reach the X5 chrome client; every other chrome event,
     * such as a confirm dialog or progress, takes Android's default.
     */
    private final class ChromeAdapter extends android.webkit.WebChromeClient {

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage message) {
            return chromeClient.onConsoleMessage(new ConsoleMessage() {
                @Override
                public String message() {
                    return message.message();
                }

                @Override
                public int lineNumber() {
                    return message.lineNumber();
                }

                @Override
                public String sourceId() {
                    return message.sourceId();
                }
            });
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView v, String url, String message, final android.webkit.JsResult result) {
            return chromeClient.onJsAlert(WebView.this, url, message, new JsResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView v, String title) {
            chromeClient.onReceivedTitle(WebView.this, title);
        }
    }
}
