package com.obraren.sceneadsdk.base.common.ad;

/**
 * A screen's request for an ad: the ad position that the app's backend configures.
 */
public class SceneAdRequest {

    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
