package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** The platform's game list; fromRemote: as the platform sent it (not a local default). */
public class CmGameSdkInfo {

    private final List<GameInfo> gameList;

    private final boolean fromRemote;

    public CmGameSdkInfo(List<GameInfo> gameList, boolean fromRemote) {
        this.gameList = gameList;
        this.fromRemote = fromRemote;
    }

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
