/*
 * Second step of launching a game. After the player's saved game data is fetched, it asks the
 * platform to open the game and hands the data to GameOpenCallback. On failure it clears the
 * shared launching flag so a new launch can start, and shows a toast.
 */
package com.cyvaza.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

public final class GameDataFetchCallback implements GamePlatform.GameDataCallback {
    public final Activity activity;
    public final int gameMode;
    public final String gameId;
    public final String gameUrl;
    public final GamePlatform platform;

    public GameDataFetchCallback(Activity activity, int gameMode, String gameId, String gameUrl, GamePlatform platform) {
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.gameUrl = gameUrl;
        this.platform = platform;
    }

    @Override
    public void onFail(String str) {
        H5GameService.launching = false;
        Toast.makeText(this.activity, "获取玩家游戏数据失败：" + str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final String str) {
        this.platform.openGame(this.gameId, new GameOpenCallback(this, str));
    }
}
