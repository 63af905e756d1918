/*
 * Runs after the login check has passed and the config is available. It starts fetching the player
 * data for the game held by its GameLaunchTask.
 */
package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

public class GameLaunchConsumer implements Consumer<H5GameConfig> {
    public final GameLaunchTask task;

    public GameLaunchConsumer(GameLaunchTask gameLaunchTask) {
        this.task = gameLaunchTask;
    }

    @Override
    public void accept(H5GameConfig config) {
        H5GameService.openGame(this.task.activity, this.task.gameMode, this.task.gameId, this.task.gameUrl);
    }
}
