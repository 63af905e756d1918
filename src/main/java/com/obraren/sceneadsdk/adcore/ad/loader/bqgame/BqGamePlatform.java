/*
 * Every server call goes through post with a JSON body built by params, and each answer or
 * VolleyError becomes the game's callback, with defaults for missing fields. showBanner and
 * exitGame both read the banner position from the repository's cached game response, so they get
 * none before a response is cached. exitGame shows the quit dialog on BqGameHelper's front screen
 * and hands a chosen game to openAfterExit, which opens it once the game screen is destroyed.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.quit.QuitGameDialog;
import com.cyvaza.opensdk.GamePlatform;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaoQuGameRepository;
import unnamed.GameDataCache;

/**
 * The game platform of the app's H5 games: the player's game data, the games' sessions and scores
 * go to the platform's server on the backend host (bqgame/...); its banner is an ad of the
 * position that the platform names; leaving a game asks in the quit dialog, which recommends the
 * platform's other games.
 */
public class BqGamePlatform implements GamePlatform {

    /**
     * The URL is the backend host plus "bqgame/" plus path; success receives the answer as a
     * JSONObject, fail the VolleyError.
     */
    private static void post(String path, JSONObject params, Response.Listener<JSONObject> success,
            Response.ErrorListener fail) {
        NetRequest.requestBuilder(SceneAdSdk.getApplication())
                .Url(NetSeverUtils.getBaseHost() + "bqgame/" + path)
                .Method(Request.Method.POST)
                .Json(params)
                .Success(success)
                .Fail(fail)
                .build()
                .request();
    }

    /**
     * Arguments alternate key and value; the loop stops when no value follows, so with five
     * arguments the pairs are (0,1) and (2,3) and the fifth is dropped.
     */
    private static JSONObject params(Object... keyAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyAndValues.length; i += 2) {
                // Each key must be a String, or the cast throws ClassCastException.
                params.put((String) keyAndValues[i], keyAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // The checked JSONException from put becomes unchecked, so the callers need no try
            // block.
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static String why(VolleyError error) {
        // getMessage may be null, so the error's own string is used instead.
        return error.getMessage() != null ? error.getMessage() : String.valueOf(error);
    }

    private static String bannerPosition() {
        // Reads the cached answer without fetching; with nothing cached there is no banner
        // position.
        BaoQuGameResponse response = BaoQuGameRepository.getInstance().getCachedResponse();
        return response == null ? null : response.getBannerPosition();
    }

    @Override
    public void showBanner(ViewGroup container, final BannerListener listener) {
        String position = bannerPosition();
        // AdWorker needs an Activity, so the container must live in one.
        if (TextUtils.isEmpty(position) || !(container.getContext() instanceof Activity)) {
            listener.onFail("no banner position");
            return;
        }
        final Activity activity = (Activity) container.getContext();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // A one-element array lets the listener, built before the worker exists, reach the worker
        // assigned to it.
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows at once in the activity; the ad goes into the banner container set in
                // params.
                worker[0].show(activity);
            }

            @Override
            public void onAdShowed() {
                listener.onSuccess();
            }

            @Override
            public void onAdFailed(String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onAdShowFailed() {
                listener.onFail("banner not shown");
            }
        });
        worker[0].load();
    }

    @Override
    public void getUserGameData(String gameId, final GameDataCallback callback) {
        // A missing userGameData field yields an empty JSON object "{}".
        post("user-data", params("gameId", gameId),
                data -> callback.onSuccess(data.optString("userGameData", "{}")),
                error -> callback.onFail(why(error)));
    }

    @Override
    public void openGame(String gameId, final OpenGameCallback callback) {
        // optString gives an empty string when openGameId is absent.
        post("open", params("gameId", gameId),
                data -> callback.onSuccess(data.optString("openGameId")),
                error -> callback.onFail(why(error)));
    }

    @Override
    public void checkGameStatus(int gameMode, final GameStatusListener listener) {
        // Any request error is reported as not opened.
        post("status", params("gameMode", gameMode),
                data -> listener.onResult(data.optBoolean("opened")),
                error -> listener.onResult(false));
    }

    @Override
    public void queryGameHighScore(String gameId, final HighScoreListener listener) {
        // A failed request and missing fields both give score 0 and timestamp 0.
        post("high-score", params("gameId", gameId),
                data -> listener.onResult(new HighScoreResult(data.optLong("score"), data.optLong("timestamp"))),
                error -> listener.onResult(new HighScoreResult(0, 0)));
    }

    @Override
    public void uploadGameScore(String gameId, ScoreUploadParam param, final ScoreUploadCallback callback) {
        post("score", params("gameId", gameId, "openGameId", param.getOpenGameId(),
                        "score", param.getScore(), "end", param.isEnd()),
                data -> callback.onSuccess(new ScoreUploadResult(data.optLong("score"), data.optLong("highScore"))),
                error -> {
                    // A QuavafenServerError goes to onFail, any other VolleyError to onError, so
                    // the game can tell the two apart.
                    if (error instanceof QuavafenServerError) {
                        callback.onFail(why(error));
                    } else {
                        callback.onError(why(error));
                    }
                });
    }

    @Override
    public void saveUserGameData(String gameId, String userGameData, final SaveDataListener listener) {
        // Success carries no message; failure carries the error's text.
        post("user-data/save", params("gameId", gameId, "userGameData", userGameData),
                data -> listener.onResult(true, null),
                error -> listener.onResult(false, why(error)));
    }

    @Override
    public void exitGame(final String gameId, final ExitListener listener) {
        Activity activity = BqGameHelper.frontActivity();
        // With no screen in front there is nowhere to show the dialog, so the game exits at once.
        if (activity == null) {
            listener.onExit();
            return;
        }
        List<String> recommended = new ArrayList<>();
        for (CmQuitRecommendInfo.QuitRecommendItemBean item : GameDataCache.getQuitRecommendItems()) {
            // The game being left is not recommended to itself.
            if (!TextUtils.equals(gameId, item.getGameId())) {
                recommended.add(item.getGameId());
            }
        }
        new QuitGameDialog(activity, 1, recommended, BqGameHelper.currentPath().getActivitySource(),
                bannerPosition(), new QuitGameDialog.QuitListener() {
            @Override
            public void onGameStart(String chosen) {
                // The choice is stored before onExit so it is pending when the game screen is
                // destroyed.
                BqGameHelper.openAfterExit(chosen);
                listener.onExit();
            }

            @Override
            public void onQuit() {
                // Quitting exits without a chosen game, so nothing opens afterwards.
                listener.onExit();
            }
        }).show();
    }
}
