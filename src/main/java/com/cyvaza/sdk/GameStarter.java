package com.cyvaza.sdk;

import android.app.Activity;

import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.H5GameConfig;

/**
 * The page's "play game": opens a session of the game on the platform; the screen then plays that
 * game under the new session, and the page hears 1 with the session's id, or -1 with why not.
 */
public class GameStarter {

    private final Activity activity;

    private final H5GameService service;

    private final H5GameConfig config;

    private final int gameId;

    private final String callbackId;

    public GameStarter(Activity activity, H5GameService service, H5GameConfig config, int gameId, String callbackId) {
        this.activity = activity;
        this.service = service;
        this.config = config;
        this.gameId = gameId;
        this.callbackId = callbackId;
    }

    public void start() {
        final String id = String.valueOf(gameId);
        config.getPlatform().openGame(id, new GamePlatform.OpenGameCallback() {
            @Override
            public void onSuccess(String openGameId) {
                if (AppUtils.isFinishing(activity)) {
                    return;
                }
                H5GameService.setGameId(service, id);
                H5GameService.setOpenGameId(service, openGameId);
                service.dispatchGameResult(callbackId, 1, openGameId);
            }

            @Override
            public void onFail(String msg) {
                service.dispatchGameResult(callbackId, -1, msg);
            }
        });
    }
}
