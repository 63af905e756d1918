package com.cyvaza.opensdk;

/**
 * The game screen's settings: the app's game platform, and whether the player's game data is kept
 * in memory only (else in the preferences).
 */
public class H5GameConfig {

    private final GamePlatform platform;

    private final boolean useMemoryGameData;

    public H5GameConfig(GamePlatform platform, boolean useMemoryGameData) {
        this.platform = platform;
        this.useMemoryGameData = useMemoryGameData;
    }

    public GamePlatform getPlatform() {
        return platform;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }
}
