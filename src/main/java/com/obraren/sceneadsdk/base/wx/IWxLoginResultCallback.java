package com.obraren.sceneadsdk.base.wx;

/**
 * Hears how a WeChat login ended: the user's WeChat info, or why it failed.
 */
public interface IWxLoginResultCallback {

    void onLoginFail(String errorMessage);

    void onLoginSuccess(WxUserInfo wxUserInfo);
}
