package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * The game platform's answer to the game repository (BaoQuGameRepository): its games, the ad
 * position of the games' banners, and the player as the platform knows them.
 */
public class BaoQuGameResponse {

    private List<GameInfo> gameList;

    private String bannerPosition;

    private String userId;

    private String nickName;

    private String headImgUrl;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    public String getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(String bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
