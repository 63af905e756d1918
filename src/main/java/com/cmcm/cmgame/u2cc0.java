package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

/** The games that the platform gave (GameDataCache), or null before it gave any. */
public final class u2cc0 {

    private u2cc0() {
    }

    public static List<GameInfo> Ṇ() {
        CmGameSdkInfo info = GameDataCache.getSdkInfo();
        return info == null ? null : info.getGameList();
    }
}
