package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.sdk.H5GameService;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.talrolor.ActivityCallbacksAdapter;

import java.lang.ref.WeakReference;

import unnamed.BaoQuGameRepository;
import unnamed.GameDataCache;

/**
 * Opens an H5 game of the game platform: gets the platform's games and player (the game
 * repository), logs the player in and opens the game in the game screen (H5GameService) from the
 * screen in front. A game chosen in the quit dialog opens once the game screen has closed.
 */
public final class BqGameHelper {

    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    private static SceneAdPath currentPath = new SceneAdPath();

    private static String pendingGameId;

    private BqGameHelper() {
    }

    /** Follows the screen in front (SceneAdSdk.init). */
    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof H5GameActivity && pendingGameId != null) {
                    String gameId = pendingGameId;
                    pendingGameId = null;
                    openGame(activity.getApplicationContext(), gameId, currentPath);
                }
            }
        });
    }

    /** The screen in front, or null. */
    static Activity frontActivity() {
        Activity activity = resumed.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** Where the open game was entered from. */
    static SceneAdPath currentPath() {
        return currentPath;
    }

    /** Opens the game when the game screen in front has closed. */
    static void openAfterExit(String gameId) {
        pendingGameId = gameId;
    }

    public static void openGame(Context context, final String gameId, SceneAdPath path) {
        final Activity activity = context instanceof Activity ? (Activity) context : frontActivity();
        if (activity == null || TextUtils.isEmpty(gameId)) {
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no screen to open game " + gameId + " from");
            return;
        }
        currentPath = path == null ? new SceneAdPath() : path;
        BaoQuGameRepository.getInstance().fetchGameList(new ResponseCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                GameDataCache.setSdkInfo(new CmGameSdkInfo(response.getGameList(), true));
                GameInfo game = GameDataCache.findGameById(gameId);
                if (game == null) {
                    Toast.makeText(activity, "游戏不存在：" + gameId, Toast.LENGTH_SHORT).show();
                    return;
                }
                H5GameService.saveUserInfo(activity, new AppUserInfo(response.getUserId(),
                        response.getNickName(), response.getHeadImgUrl()));
                H5GameService.saveGameConfig(activity, new H5GameConfig(new BqGamePlatform(), false));
                H5GameService.openGameOnce(activity, game.getGameMode(), gameId, game.getUrl());
            }

            @Override
            public void onError(String message) {
                Toast.makeText(activity, "获取游戏列表失败：" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
