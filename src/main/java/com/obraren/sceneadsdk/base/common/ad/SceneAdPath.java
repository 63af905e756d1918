package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * Where in the app an ad feature was entered from (the default entrance): the activity's entrance
 * and source, which a launch hands on to the page it opens.
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;

    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
