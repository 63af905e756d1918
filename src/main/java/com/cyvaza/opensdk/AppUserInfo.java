/*
 * Immutable holder of the player's id, nickname and avatar address, set once in the constructor.
 * Nothing is validated, so any field may be null or empty.
 */
package com.cyvaza.opensdk;

/** The app's player that the game platform logs in. */
public class AppUserInfo {

    private final String userId;

    private final String nickName;

    private final String headImgUrl;

    public AppUserInfo(String userId, String nickName, String headImgUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
