package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

/** The games that the platform gave (GameDataCache), or null before it gave any. */
public final class CmGameSdk {

    private CmGameSdk() {
    }

    public static List<GameInfo> getGameInfoList() {
        CmGameSdkInfo info = GameDataCache.getSdkInfo();
        return info == null ? null : info.getGameList();
    }
}
