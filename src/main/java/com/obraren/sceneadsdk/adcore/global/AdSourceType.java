package com.obraren.sceneadsdk.adcore.global;

/**
 * The kinds of ad a network serves.
 */
public enum AdSourceType {
    SPLASH,
    BANNER,
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO
}
