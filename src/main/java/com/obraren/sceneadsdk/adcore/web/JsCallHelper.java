package com.obraren.sceneadsdk.adcore.web;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Calls a function of a web page: builds the call with its arguments quoted and runs it in the page.
 */
public final class JsCallHelper {

    private JsCallHelper() {
    }

    public static String buildJs(String function, Object... args) {
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(JSONObject.quote(String.valueOf(args[i])));
        }
        return js.append(')').toString();
    }

    /** Runs the script in the page, on the main thread. */
    public static void evaluateJs(DWebView webView, String js) {
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, null));
    }
}
