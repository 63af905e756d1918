/*
 * Builds quit-dialog recommendations from the whole game list that CmGameSdk reports. It makes one
 * item per game, in the list's order, and keeps only each game's id.
 */
package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.CmGameSdk;

import java.util.ArrayList;
import java.util.List;

/** The quit dialog's recommendations when the platform sends none: every game it gave. */
public final class QuitRecommendFallback {

    private QuitRecommendFallback() {
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> allGames() {
        List<CmQuitRecommendInfo.QuitRecommendItemBean> items = new ArrayList<>();
        List<GameInfo> games = CmGameSdk.getGameInfoList();
        // Before any game list exists, the result is an empty list, never null.
        if (games != null) {
            for (GameInfo game : games) {
                items.add(new CmQuitRecommendInfo.QuitRecommendItemBean(game.getGameId()));
            }
        }
        return items;
    }
}
