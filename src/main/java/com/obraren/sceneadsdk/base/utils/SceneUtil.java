package com.obraren.sceneadsdk.base.utils;

import java.util.UUID;

/**
 * The ad SDK's scene helpers.
 */
public final class SceneUtil {

    private SceneUtil() {
    }

    /** A new id for one ad request's session. */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
