/*
 * Last step of the launch chain. Once the platform returns an open-game id, it starts the game
 * activity with the fetched data and the original launch arguments. On failure it clears the
 * launching flag and shows a toast.
 */
package com.cyvaza.sdk;

import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

public class GameOpenCallback implements GamePlatform.OpenGameCallback {
    public final GameDataFetchCallback fetchCallback;
    public final String userGameData;

    public GameOpenCallback(GameDataFetchCallback gameDataFetchCallback, String userGameData) {
        this.fetchCallback = gameDataFetchCallback;
        this.userGameData = userGameData;
    }

    @Override
    public void onSuccess(String openGameId) {
        H5GameService.startGame(this.fetchCallback.activity, this.fetchCallback.gameMode, this.fetchCallback.gameId, openGameId, this.userGameData, this.fetchCallback.gameUrl);
    }

    @Override
    public void onFail(String str) {
        H5GameService.launching = false;
        Toast.makeText(this.fetchCallback.activity, "打开游戏失败：" + str, Toast.LENGTH_SHORT).show();
    }
}
