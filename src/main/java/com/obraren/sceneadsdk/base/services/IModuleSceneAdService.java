package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * The ad SDK's own service: the app's access key (AK) and secret key (SK) that sign its requests,
 * and the app's context.
 */
public interface IModuleSceneAdService {

    String getAk();

    String getSk();

    Context getApplicationContext();

    /** The backend's mode: 0 the test backend (a debug SDK), else the live one. */
    int getNetMode();
}
