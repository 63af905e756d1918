package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.wx.IWxLoginResultCallback;

/**
 * The ad SDK's own service: the app's access key (AK) and secret key (SK) that sign its requests,
 * and the app's listener of WeChat logins.
 */
public interface IModuleSceneAdService {

    String getAk();

    String getSk();

    IWxLoginResultCallback getWxLoginCallback();
}
