package com.cmcm.cmgame;

/** Hears the player choose a game to start. */
public interface GameStartListener {

    void onGameStart(String gameId);
}
