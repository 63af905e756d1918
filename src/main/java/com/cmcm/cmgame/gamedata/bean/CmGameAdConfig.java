package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** The games' ad positions; fromRemote: as the platform sent them. */
public class CmGameAdConfig {

    private List<String> adConfig;

    private boolean fromRemote;

    public List<String> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
