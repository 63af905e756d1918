package com.obraren.sceneadsdk.model.event;

/**
 * Posted on the EventBus by the lock screen: what 1 when it shows.
 */
public class LSEvent {

    private final int what;

    public LSEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
