package com.obraren.sceneadsdk.adcore.core;

/**
 * A listener that stands between a loader and the screen's own listener.
 */
public interface IAdListenerProxy {

    /** The screen's listener that the events reach. */
    IAdListener getSourceListener();
}
