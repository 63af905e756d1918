/*
 * Holds four WeChat identity strings (avatar URL, nickname, openId, unionId) with plain getters
 * and setters. No field is checked, defaulted or derived from another, so a field that was never
 * set reads back as null.
 */
package com.obraren.sceneadsdk.base.wx;

/**
 * The user's WeChat info that a WeChat login gives: what the account is bound to.
 */
public class WxUserInfo {

    private String iconUrl;

    private String nickName;

    private String openId;

    private String unionId;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
