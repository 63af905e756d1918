package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * The user module's service (found through ModuleService when a module registers it).
 */
public interface IUserService {
    /** The WeChat login's result, or null before a login. */
    WxUserLoginResult getWxUserInfo();
}
