package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The application context that the ad SDK's managers use: the one that SceneAdSdk.init was given.
 */
public final class BaseApplicationProxy {

    private BaseApplicationProxy() {
    }

    public static Context getContext() {
        return SceneAdSdk.getApplication();
    }
}
