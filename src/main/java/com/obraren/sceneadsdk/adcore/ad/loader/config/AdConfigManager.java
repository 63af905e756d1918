package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * The ad configs' state: the version of the configs in use (the positions' configs come from the
 * backend unversioned, so it is 0 until one is given).
 */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private int configVersion;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public int getConfigVersion() {
        return configVersion;
    }
}
