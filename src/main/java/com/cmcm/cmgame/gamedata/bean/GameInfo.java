/*
 * Plain holder of one game's fields, each with a getter and setter. Nothing is checked or derived
 * here, so values are whatever the setters or a deserializer put in.
 */
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** One H5 game of the platform: its id, name, icon, tags, page and screen mode (2: landscape). */
public class GameInfo {

    /**
     * The id that QuitRecommendFallback copies into each recommendation item.
     */
    private String gameId;

    private String name;

    private String iconUrlSquare;

    /**
     * May be null until set. The getter hands out this same list, so callers share it.
     */
    private List<String> typeTagList;

    private String url;

    /**
     * Screen mode, where 2 means landscape per the class comment; it stays 0 until set.
     */
    private int gameMode;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public void setIconUrlSquare(String iconUrlSquare) {
        this.iconUrlSquare = iconUrlSquare;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public void setTypeTagList(List<String> typeTagList) {
        this.typeTagList = typeTagList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }
}
