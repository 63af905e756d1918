package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.wx.IWxLoginResultCallback;

/**
 * The ad SDK's own service: the app's access key (AK) and secret key (SK) that sign its requests,
 * the app's context, and the app's listener of WeChat logins.
 */
public interface IModuleSceneAdService {

    String getAk();

    String getSk();

    IWxLoginResultCallback getWxLoginCallback();

    Context getApplicationContext();

    /** The backend's mode: 0 the test backend (a debug SDK), else the live one. */
    int getNetMode();
}
