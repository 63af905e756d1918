package com.obraren.sceneadsdk.base.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.obraren.sceneadsdk.base.common.WebViewContainer;

import unnamed.WebPermissionBridge;
import wendu.dsbridge.DWebView;

/**
 * The in-app web page that SceneAdSdk.launch opens: its address in a web view, whose script reaches
 * the app-offer bridge (WebPermissionBridge).
 */
public class WebPageActivity extends Activity implements WebViewContainer {

    public static final String EXTRA_HTML_URL = "htmlUrl";

    public static final String EXTRA_TITLE = "title";

    private WebPermissionBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        DWebView webView = new DWebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        bridge = new WebPermissionBridge(this, webView, this);
        webView.addJavascriptObject(bridge, null);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_HTML_URL));
    }

    @Override
    protected void onDestroy() {
        bridge.destroy();
        super.onDestroy();
    }
}
