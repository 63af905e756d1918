/*
 * Serves as the base of the game tests. Before each test it resets static state in H5GameService,
 * BaoQuGameRepository and GameDataCache, starts a BackendStandIn that lists three games and
 * answers the login, user-data and open paths, and builds a plain Activity as the screen games
 * open from. Subclasses call openGame, which starts a game through BqGameHelper and then builds
 * the H5GameActivity from the intent that `from` started. page(), shadowPage() and awaitAnswer
 * then work on the WebView inside that screen. The fields from and game are replaced as tests move
 * between screens.
 */
package com.cyvaza.sdk;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BaoQuGameRepository;
import unnamed.GameDataCache;

/**
 * The base of the game tests: the game platform's stand-in server (the backend stand-in) with
 * three games, the screen a game opens from, and the open game's screen.
 */
public abstract class GameScreens {

    /**
     * Registered with an empty object here; H5GameTest finds the login request body by this path.
     */
    protected static final String LOGIN_PATH = "321game-sdk/nfgame-android-sdk/apkLogin";

    /**
     * Matches the JavaScript call the app loads into the page: group 1 is the callback id and
     * group 2 is the URL-encoded argument array.
     */
    private static final Pattern TO_PAGE = Pattern.compile("dispatchMessageFromNative\\('(.*)', '(.*)'\\)");

    protected BackendStandIn backend;

    protected ActivityController<Activity> from;

    protected ActivityController<H5GameActivity> game;

    @Before
    public void startPlatformAndScreen() throws Exception {
        // Static fields outlive a single test in the same JVM, so each one is reset here to keep
        // an earlier test's launch flag, config, user or cached data from carrying over.
        ReflectionHelpers.setStaticField(H5GameService.class, "launching", false);
        ReflectionHelpers.setStaticField(H5GameService.class, "gameConfig", null);
        ReflectionHelpers.setStaticField(H5GameService.class, "userInfo", null);
        ReflectionHelpers.setStaticField(BaoQuGameRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(GameDataCache.class, "quitRecommendInfo", null);
        backend = BackendStandIn.start(0);
        // The ids and names here are what the quit dialog test expects to see recommended: "Game
        // Two" and "Game Three" when g1 is open.
        JSONArray games = new JSONArray()
                .put(game("g1", "Game One"))
                .put(game("g2", "Game Two"))
                .put(game("g3", "Game Three"));
        // the game repository's paths are hidden: all of its calls reach the empty path
        backend.put("", new JSONObject().put("gameList", games).put("userId", "u7")
                .put("nickName", "Walker").put("headImgUrl", backend.url() + "head.png")
                .put("bannerPosition", "game-banner"));
        backend.put(LOGIN_PATH, new JSONObject());
        // userGameData is a JSON string nested inside the JSON answer, and tests expect it back
        // unchanged as {"level":3}.
        backend.put("bqgame/user-data", new JSONObject().put("userGameData", "{\"level\":3}"));
        // The openGameId "s1" shows up later in the game screen's extras and in score uploads.
        backend.put("bqgame/open", new JSONObject().put("openGameId", "s1"));
        // setup() brings the activity to resumed, so games can be started from it.
        from = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopPlatform() {
        backend.close();
    }

    private JSONObject game(String id, String name) throws Exception {
        // Each game's url points at the test backend, so the page load stays local.
        return new JSONObject().put("gameId", id).put("name", name).put("gameMode", 1)
                .put("url", pageOf(id));
    }

    protected String pageOf(String gameId) {
        // For example, "g1" gives backend.url() + "games/g1/index.html".
        return backend.url() + "games/" + gameId + "/index.html";
    }

    /** The game screen that the platform opened last from the screen in front, with its page. */
    protected H5GameActivity awaitGameScreen() throws Exception {
        // peek waits without consuming the start; get then removes it so the next wait sees only a
        // newer start.
        awaitMain(() -> shadowOf(from.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        // Pauses the opening screen the way the game screen covering it would.
        from.pause();
        // setup() runs the game screen through its start, so the page load has already happened
        // when this returns.
        game = Robolectric.buildActivity(H5GameActivity.class, intent).setup();
        return game.get();
    }

    /** Opens the game as the launch handler does, and waits for its screen. */
    protected H5GameActivity openGame(String gameId) throws Exception {
        BqGameHelper.openGame(SceneAdSdk.getApplication(), gameId, new SceneAdPath());
        return awaitGameScreen();
    }

    /** Android's WebView inside the game screen's. */
    protected android.webkit.WebView page() {
        // wvGameMain is a container whose first child is the Android WebView that the shadow
        // methods read.
        ViewGroup x5 = game.get().findViewById(R.id.wvGameMain);
        return (android.webkit.WebView) x5.getChildAt(0);
    }

    protected ShadowWebView shadowPage() {
        return shadowOf(page());
    }

    /** The arguments that the app sent the page for the callback id, once they came. */
    protected JSONArray awaitAnswer(String callbackId) throws Exception {
        // A one-element array lets the lambda pass the decoded text out.
        String[] args = new String[1];
        awaitMain(() -> {
            // String.valueOf turns a null last URL into "null", which the pattern does not match,
            // so the wait goes on.
            Matcher m = TO_PAGE.matcher(String.valueOf(shadowPage().getLastLoadedUrl()));
            // Only the last loaded URL is checked, and its callback id must match exactly.
            if (m.find() && m.group(1).equals(callbackId)) {
                // For example, '%5B3%5D' decodes to [3], which is then parsed as the argument
                // array.
                args[0] = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
                return true;
            }
            return false;
        });
        return new JSONArray(args[0]);
    }

    protected static WebResourceRequest request(String url) {
        // A minimal main-frame GET with no headers, gesture or redirect, used to call the
        // WebViewClient hooks directly.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
