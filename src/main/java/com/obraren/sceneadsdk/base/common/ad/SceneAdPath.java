package com.obraren.sceneadsdk.base.common.ad;

/**
 * Where in the app an ad feature was entered from (the default entrance).
 */
public class SceneAdPath {
}
