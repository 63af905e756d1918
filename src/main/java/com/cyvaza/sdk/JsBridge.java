/*
 * Exposes the page's JavaScript calls as @JavascriptInterface methods. Each method only forwards
 * its arguments to the matching H5GameService method, posted to the UI thread. WebView invokes
 * these on a background thread, so the hop keeps the service's work on the main thread. Nothing is
 * returned to the page here; results go back through the callback ids handed to the service.
 */
package com.cyvaza.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The page's calls to the game screen (window.gameBridge_core): each runs on the main thread in
 * the screen's H5GameService, whose answers go back to the page by their callback ids.
 */
public class JsBridge {

    private final Activity activity;

    private final H5GameService service;

    public JsBridge(Activity activity, H5GameService service) {
        this.activity = activity;
        this.service = service;
    }

    private void run(Runnable call) {
        // runOnUiThread runs the call at once when already on the main thread and queues it
        // otherwise, so calls from the page keep their order.
        activity.runOnUiThread(call);
    }

    @JavascriptInterface
    public void startRound(final String callbackId) {
        run(() -> service.startRound(callbackId));
    }

    @JavascriptInterface
    public void uploadScore(final String callbackId, final long score, final boolean isEnd) {
        run(() -> service.uploadScore(callbackId, score, isEnd));
    }

    @JavascriptInterface
    public void queryScore(final String callbackId) {
        run(() -> service.queryScore(callbackId));
    }

    @JavascriptInterface
    public void loadUserGameData(final String callbackId) {
        run(() -> service.loadUserGameData(callbackId));
    }

    @JavascriptInterface
    public void saveUserGameData(final String userGameData) {
        // Takes no callback id, and the service's saveAndLoad handles it.
        run(() -> service.saveAndLoad(userGameData));
    }

    @JavascriptInterface
    public void checkGameStatus(final String callbackId, final int gameMode) {
        run(() -> service.checkGameStatus(callbackId, gameMode));
    }

    @JavascriptInterface
    public void showBanner(final String callbackId, final String x, final String y) {
        // x and y are wrapped in a BannerConfig exactly as the page sent them.
        run(() -> service.showBanner(callbackId, new BannerConfig(x, y)));
    }

    @JavascriptInterface
    public void hideBanner() {
        run(service::hideBanner);
    }

    @JavascriptInterface
    public void playGame(final String callbackId, final int gameId) {
        // The int id is passed on unchanged.
        run(() -> service.playGame(callbackId, gameId));
    }

    @JavascriptInterface
    public void refresh() {
        run(service::refresh);
    }

    @JavascriptInterface
    public void exitGame() {
        run(service::exitGame);
    }
}
