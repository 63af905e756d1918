package com.cyvaza.opensdk;

/** The best score that goes to the page, with its time. */
public class GameHighScoreBean {

    private final long score;

    private final long timestamp;

    public GameHighScoreBean(long score, long timestamp) {
        this.score = score;
        this.timestamp = timestamp;
    }
}
