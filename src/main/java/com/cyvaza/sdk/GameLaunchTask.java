/*
 * Carries the launch arguments across the asynchronous login step. When run, it looks up the game
 * config and, only if one is available, continues through GameLaunchConsumer to open the game.
 */
package com.cyvaza.sdk;

import android.app.Activity;

public final class GameLaunchTask implements Runnable {
    public final Activity activity;
    public final int gameMode;
    public final String gameId;
    public final String gameUrl;

    public GameLaunchTask(Activity activity, int gameMode, String gameId, String gameUrl) {
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.gameUrl = gameUrl;
    }

    @Override
    public void run() {
        H5GameService.withGameConfig(this.activity, new GameLaunchConsumer(this));
    }
}
