package com.cyvaza.opensdk;

/** Whether a game is open on the platform, as the page reads it: code 1 open, 0 not. */
public class GameStatusBean {

    private int code;

    private String msg;

    public GameStatusBean setOpened(boolean opened) {
        code = opened ? 1 : 0;
        msg = opened ? "opened" : "closed";
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
