package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** The games that the quit dialog recommends; fromRemote: as the platform sent them. */
public class CmQuitRecommendInfo {

    private List<QuitRecommendItemBean> quitGameList;

    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    /** One recommended game. */
    public static class QuitRecommendItemBean {

        private final String gameId;

        public QuitRecommendItemBean(String gameId) {
            this.gameId = gameId;
        }

        public String getGameId() {
            return gameId;
        }
    }
}
