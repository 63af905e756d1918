package com.obraren.sceneadsdk.model.event;

/**
 * Posted on the EventBus when the app comes to the foreground (what 1) or leaves it.
 */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
