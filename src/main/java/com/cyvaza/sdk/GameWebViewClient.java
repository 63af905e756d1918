/*
 * Watches the game page as it loads. It prepends the service's initialization script to the first
 * JavaScript file the page requests, and turns some load errors into a retry dialog. Injection is
 * guarded by the service's injecting flag: the first successful injection sets it and a reload
 * through the service clears it, so the script goes into one file per load. While a retry dialog
 * is up, errorShown keeps the web view hidden even after the page finishes, until the retry button
 * clears it and reloads.
 */
package com.cyvaza.sdk;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.URL;

public class GameWebViewClient extends WebViewClient {
    public final H5GameService service;
    public final H5GameService.LocalUserInfo userInfo;
    /**
     * Set when the retry dialog is shown, and read by onPageFinished to keep the view hidden. Only
     * setErrorShown, called by the retry button, clears it.
     */
    public boolean errorShown = false;

    public GameWebViewClient(H5GameService service, H5GameService.LocalUserInfo userInfo) {
        this.service = service;
        this.userInfo = userInfo;
    }

    /**
     * Static setter used by RetryDialogListener; it returns the value it stored.
     */
    public static boolean setErrorShown(GameWebViewClient client, boolean errorShown) {
        client.errorShown = errorShown;
        return errorShown;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every URL itself, so navigation stays inside this
        // view.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        Logger.i("cyvaZaService", "游戏，onPageFinished" + s);
        // A page that finishes after a load error stays hidden behind the retry dialog instead of
        // showing a broken page.
        if (errorShown) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Funnels the request-based overload into the URL-based one so both paths share the same
        // injection logic.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Skips injection when the script is already in, the activity is finishing, or the service
        // was destroyed; the request then loads normally.
        if (H5GameService.isInjectingFor(service) || AppUtils.isFinishing(H5GameService.getActivity(service)) || H5GameService.isDestroyed(service)) {
            if (H5GameService.isDestroyed(service)) {
                Log.i("cyvaZaService", "destroyed no inject");
            }
            return super.shouldInterceptRequest(view, url);
        }
        // 如果已经注入，那么就不再注入了
        synchronized (this) {
            // Checked again inside the lock because this callback can run for several requests at
            // once. Only a thread that still finds the flag clear may inject, so the script is
            // prepended to one file only.
            if (!H5GameService.isInjectingFor(service)) {
                WebResourceResponse response = interceptScript(url);
                // A null response means the URL was not a script, injection already happened, or a
                // step failed; the request then falls through to default loading.
                if (response != null) {
                    return response;
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Builds a response whose body is the init script followed by the real file's bytes, so the
     * page runs the script before its own code. It returns null for non-script URLs, when
     * injection already happened, or when any step throws.
     */
    public final WebResourceResponse interceptScript(String url) {
        if (H5GameService.isInjectingFor(service)) {
            return null;
        }
        try {
            URL myUrl = new URL(url);
            String path = myUrl.getPath();
            // Matches on the URL path only, so the query string is ignored, and the case is
            // ignored too. For example, path /lib/Main.JS matches and /index.html does not.
            if (path != null && path.trim().toLowerCase().endsWith(".js")) {
                String script = H5GameService.buildInitScript(service, userInfo.getUserId());
                InputStream scriptStream = new ByteArrayInputStream(script.getBytes("UTF-8"));
                InputStream inputStream = myUrl.openStream();
                SequenceInputStream sequenceInputStream = new SequenceInputStream(scriptStream, inputStream);
                // The flag is set only after both streams opened without error, so a failed fetch
                // leaves the next .js request free to try again.
                service.setInjecting(true);
                return new WebResourceResponse("text/javascript", "UTF-8", sequenceInputStream);
            }
        } catch (Exception e) {
            Log.e("cyvaZaService", "inject script failed: " + url, e);
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView webView, int code, String description, String url) {
        // Before injection, the retry dialog handles these errors. Once the script is in, errors
        // go to the default handling.
        if (!H5GameService.isInjectingFor(service)) {
            // These values match the platform's host-lookup, connect and timeout error codes.
            if (code == -2
                    || code == -6
                    || code == -8) {
                Log.e("H5GameSdk", StringUtils.format("http error: errorCode: {}, url: {}", code, url));
                showRetryDialog(webView);
                return;
            }
        }

        super.onReceivedError(webView, code, description, url);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        int code = webResourceError.getErrorCode();
        if (!H5GameService.isInjectingFor(service)) {
            // Unlike the URL-based overload, this one also treats HTTP 404 and 500 as load
            // failures, as well as the same three network codes.
            if (code == 404 || code == 500 || code == -2 || code == -6 || code == -8) {
                Log.e("H5GameSdk", StringUtils.format("http error: errorCode: {}, url: {}", code, request.getUrl()));
                showRetryDialog(webView);
                return;
            }
        }
        super.onReceivedError(webView, request, webResourceError);
    }

    public final void showRetryDialog(final WebView webView) {
        // Does nothing when the activity is finishing; errorShown and the view's visibility then
        // stay as they were.
        if (AppUtils.isFinishing(H5GameService.getActivity(service))) {
            return;
        }
        // Hides the page before showing the dialog. The dialog cannot be cancelled, so the user
        // must choose retry or exit.
        errorShown = true;
        webView.setVisibility(View.GONE);
        new AlertDialog.Builder(H5GameService.getActivity(service))
                .setTitle("加载失败")
                .setMessage("加载失败，是否重试？")
                .setPositiveButton("重试", new RetryDialogListener(this))
                .setNegativeButton("取消", new ExitDialogListener(this))
                .setCancelable(false)
                .show();
    }

}
