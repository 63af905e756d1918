/*
 * Once the config is available, asks the platform for the player data of the service's current
 * game id; UserDataCallback sends the result back with the stored callback id.
 */
package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

public class UserDataConsumer implements Consumer<H5GameConfig> {
    public final H5GameService service;
    public final String callbackId;

    public UserDataConsumer(H5GameService h5GameService, String callbackId) {
        this.service = h5GameService;
        this.callbackId = callbackId;
    }

    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform().getUserGameData(H5GameService.getGameId(this.service), new UserDataCallback(this));
    }
}
