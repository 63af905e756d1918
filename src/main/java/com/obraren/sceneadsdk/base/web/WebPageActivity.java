package com.obraren.sceneadsdk.base.web;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.JsCallHelper;
import com.obraren.sceneadsdk.base.common.WebViewContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WebPermissionBridge;
import wendu.dsbridge.DWebView;

/**
 * The in-app web page that SceneAdSdk.launch opens: its title in the bar unless the launch asks
 * for none, full screen (no status bar) when it asks, its address in a web view, whose script
 * reaches the app-offer bridge (WebPermissionBridge). While it is shown, the SDK's web page
 * messages (SceneAdSdk.notifyWebPageMessage) reach its page as
 * {@code onWebPageMessage(tag, message)}.
 */
public class WebPageActivity extends AppCompatActivity implements WebViewContainer {

    public static final String EXTRA_HTML_URL = "htmlUrl";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_SHOW_TITLE = "showTitle";

    public static final String EXTRA_FULL_SCREEN = "isFullScreen";

    private WebPermissionBridge bridge;

    private DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            getSupportActionBar().hide();
        }
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView = new DWebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        bridge = new WebPermissionBridge(this, webView, this);
        webView.addJavascriptObject(bridge, null);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_HTML_URL));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebPageMessage(SceneAdSdk.WebPageMessage message) {
        JsCallHelper.evaluateJs(webView, JsCallHelper.buildJs("onWebPageMessage", message.tag, message.message));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        bridge.destroy();
        super.onDestroy();
    }
}
