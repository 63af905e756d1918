package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * The ad SDK's own service: the app's access key (AK) and secret key (SK) that sign its requests.
 */
public interface IModuleSceneAdService {

    String getAk();

    String getSk();

    Context getApplicationContext();
}
