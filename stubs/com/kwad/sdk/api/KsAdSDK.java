/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
