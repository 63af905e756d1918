package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** The game list's tabs; fromRemote: as the platform sent them. */
public class CmGameClassifyTabsInfo {

    private List<String> tabs;

    private boolean fromRemote;

    public List<String> getTabs() {
        return tabs;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
