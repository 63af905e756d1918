/*
 * Turns an H5GameConfig into JSON text and back. encode stores the platform's class name and the
 * game-data flag; decode loads that class by name and builds a fresh instance through its
 * no-argument constructor. Any state the original platform object held is not carried over.
 */
package com.cyvaza.sdk;

import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.H5GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game config as the preferences keep it: its platform's class (made again with its no-argument
 * constructor) and the game-data setting.
 */
final class GameConfigCodec {

    private GameConfigCodec() {
    }

    static String encode(H5GameConfig config) {
        try {
            return new JSONObject()
                    .put("platform", config.getPlatform().getClass().getName())
                    .put("useMemoryGameData", config.isUseMemoryGameData())
                    .toString();
        } catch (JSONException e) {
            // Putting a string and a boolean doesn't fail in practice, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    static H5GameConfig decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Fails as the IllegalStateException below when the class can't be found or built with
            // a no-argument constructor. A class that isn't a GamePlatform throws an uncaught
            // ClassCastException instead.
            GamePlatform platform = (GamePlatform) Class.forName(json.getString("platform"))
                    .getDeclaredConstructor().newInstance();
            // optBoolean yields false when the key is absent.
            return new H5GameConfig(platform, json.optBoolean("useMemoryGameData"));
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("a saved game config that can't be read: " + text, e);
        }
    }
}
