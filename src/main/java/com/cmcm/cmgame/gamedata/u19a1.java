package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.u2cc0;

import java.util.ArrayList;
import java.util.List;

/** The quit dialog's recommendations when the platform sends none: every game it gave. */
public final class u19a1 {

    private u19a1() {
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> Ṇ() {
        List<CmQuitRecommendInfo.QuitRecommendItemBean> items = new ArrayList<>();
        List<GameInfo> games = u2cc0.Ṇ();
        if (games != null) {
            for (GameInfo game : games) {
                items.add(new CmQuitRecommendInfo.QuitRecommendItemBean(game.getGameId()));
            }
        }
        return items;
    }
}
