/*
 * Once the game config is available, asks the platform whether the game in the given mode is open.
 * GameStatusCallback relays the answer to the page using the stored callback id.
 */
package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

public class GameStatusConsumer implements Consumer<H5GameConfig> {
    public final H5GameService service;
    public final int gameMode;
    public final String callbackId;

    public GameStatusConsumer(H5GameService h5GameService, int gameMode, String callbackId) {
        this.service = h5GameService;
        this.gameMode = gameMode;
        this.callbackId = callbackId;
    }

    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform().checkGameStatus(this.gameMode, new GameStatusCallback(this));
    }
}
