package com.obraren.sceneadsdk.base.services;

/**
 * The ad SDK's own service: the app's access key (AK) and secret key (SK) that sign its requests.
 */
public interface IModuleSceneAdService {

    String getAk();

    String getSk();

    /** The backend's mode: 0 the test backend (a debug SDK), else the live one. */
    int getNetMode();
}
