/*
 * Tests the H5 game flow against the GameScreens backend. The tests cover opening a game (a
 * failure toast, the screen's extras and the login body), a page-load error with its retry dialog,
 * and the script text the client hands back for the page's script. They also cover the JsBridge
 * calls that reach backend paths and answer the page through awaitAnswer, the JavaScript alert
 * dialog, a banner, and a launch whose screen finishes while login runs. Each test sets the
 * backend's answer before the call that uses it.
 */
package com.cyvaza.sdk;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class H5GameTest extends GameScreens {

    @Test
    public void aFailedOpenIsToldAndALaterOpenShowsTheGameWhosePageLoadsAndRetriesAfterAnError() throws Exception {
        // Makes the open request fail with the message "closed", which the toast then shows after
        // a fixed prefix.
        backend.fail("bqgame/open", 1, "closed");
        BqGameHelper.openGame(SceneAdSdk.getApplication(), "g1", new SceneAdPath());
        awaitMain(() -> "打开游戏失败：closed".equals(ShadowToast.getTextOfLatestToast()));

        // Restores the open answer so the next open succeeds.
        backend.put("bqgame/open", new JSONObject().put("openGameId", "s1"));
        H5GameActivity screen = openGame("g1");

        Bundle extras = screen.getIntent().getExtras();
        assertEquals("g1", extras.getString("gameId"));
        assertEquals("s1", extras.getString("openGameId"));
        // The data from bqgame/user-data passes through as the raw JSON string.
        assertEquals("{\"level\":3}", extras.getString("userGameData"));
        // The page loaded is the url that the game list gave for g1.
        assertEquals(pageOf("g1"), shadowPage().getLastLoadedUrl());
        // The login request carries the app's package name as appPkg.
        JSONObject login = new JSONObject(backend.received().stream()
                .filter(r -> r.path.equals(LOGIN_PATH)).findFirst().get().body);
        assertEquals(screen.getPackageName(), login.getString("appPkg"));

        // Calls the client's error hook directly, as the WebView would after a failed main-frame
        // load.
        shadowPage().getWebViewClient().onReceivedError(page(), request(pageOf("g1")), new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "host lookup"; }
        });
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载失败，是否重试？", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        // The game view is hidden while the retry dialog is up.
        assertEquals(View.GONE, screen.findViewById(R.id.wvGameMain).getVisibility());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before reloads are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowPage().getReloadInvocations());

        // the page's first script gets the bridge and the player's saved data in front of it
        backend.put("games/g1/main.js", "");
        // The script's own body is empty, so all the text checked below comes from what the client
        // adds.
        WebResourceResponse script = shadowPage().getWebViewClient()
                .shouldInterceptRequest(page(), request(backend.url() + "games/g1/main.js"));
        String text = read(script.getData());
        assertTrue(text.contains("window.bmh"));
        // The saved data is URL-encoded before it is passed: {"level":3} becomes
        // %7B%22level%22%3A3%7D.
        assertTrue(text.contains("window.initLocalStorageServerData(\"%7B%22level%22%3A3%7D\")"));
    }

    @Test
    public void thePagesCallsReachThePlatformAndTheirResultsGoBackToThePage() throws Exception {
        openGame("g1");
        JsBridge bridge = (JsBridge) shadowPage().getJavascriptInterface("gameBridge_core");
        // Each bridge call below reaches one backend path, so every answer is set up front.
        backend.put("bqgame/user-data/save", new JSONObject());
        backend.put("bqgame/high-score", new JSONObject().put("score", 120).put("timestamp", 1700));
        backend.put("bqgame/score", new JSONObject().put("score", 150).put("highScore", 150));
        backend.put("bqgame/status", new JSONObject().put("opened", true));

        bridge.saveUserGameData("{\"level\":4}");
        // saveUserGameData sends nothing back to the page, so the test waits for the request
        // instead.
        awaitMain(() -> backend.received().stream().anyMatch(r -> r.path.equals("bqgame/user-data/save")));
        JSONObject saved = new JSONObject(backend.received().stream()
                .filter(r -> r.path.equals("bqgame/user-data/save")).findFirst().get().body);
        assertEquals("{\"level\":4}", saved.getString("userGameData"));

        bridge.loadUserGameData("d1");
        // The backend still serves the level-3 data, so that is the answer.
        assertEquals("{\"level\":3}", awaitAnswer("d1").getString(0));

        bridge.queryScore("q1");
        // The high-score answer's score and timestamp come back inside the first argument.
        JSONObject best = awaitAnswer("q1").getJSONObject(0);
        assertEquals(120, best.getLong("score"));
        assertEquals(1700, best.getLong("timestamp"));

        bridge.startRound("r1");
        // startRound answers with an empty argument list.
        assertEquals(0, awaitAnswer("r1").length());
        bridge.uploadScore("u1", 150, false);
        assertEquals(150, awaitAnswer("u1").getJSONObject(0).getLong("highScore"));
        // An upload also shows a toast with the submitted score.
        assertEquals("成绩提交成功：150", ShadowToast.getTextOfLatestToast());
        JSONObject score = new JSONObject(backend.received().stream()
                .filter(r -> r.path.equals("bqgame/score")).findFirst().get().body);
        // The score request carries the openGameId "s1" from the open.
        assertEquals("s1", score.getString("openGameId"));

        // a page's alert waits until it is answered
        JsResult[] answered = new JsResult[1];
        // The listener records which JsResult was answered.
        JsResult alert = new JsResult(result -> answered[0] = result);
        // Returning true means the client shows the alert itself; its positive button then
        // confirms the result.
        assertTrue(shadowPage().getWebChromeClient().onJsAlert(page(), pageOf("g1"), "Round over", alert));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answered[0] == alert && alert.getResult());

        bridge.checkGameStatus("c1", 1);
        JSONArray status = awaitAnswer("c1");
        // The backend answers opened true, which the page receives as 1.
        assertEquals(1, status.getInt(0));

        // The position id matches the bannerPosition "game-banner" from the repository's answer.
        backend.put("ad-config/position/game-banner", new JSONObject().put("positionId", "game-banner")
                .put("adConfig", new JSONArray().put(new JSONObject().put("adPlatform", "Iqiyi")
                        .put("adType", 5).put("adId", "qy-1").put("ecpm", 8.0))));
        bridge.showBanner("b1", "0.5", "0");
        // A successful banner answers 1 and adds one view to the visible banner container.
        assertEquals(1, awaitAnswer("b1").getInt(0));
        ViewGroup banner = game.get().findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aGameWhoseScreenIsLeftWhileItsLoginRunsOpensLater() throws Exception {
        // Opens from the activity this time, and waits until the launch flag is set.
        BqGameHelper.openGame(from.get(), "g1", new SceneAdPath());
        awaitMain(() -> H5GameService.launching);
        // The opening screen finishes mid-launch; the flag must still clear afterwards.
        from.get().finish();
        awaitMain(() -> !H5GameService.launching);

        // Replaces the finished screen because awaitGameScreen watches `from` for the next start.
        from = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("s1", openGame("g1").getIntent().getStringExtra("openGameId"));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the whole stream, which is then decoded as UTF-8.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
