package com.obraren.sceneadsdk.base.common.ad;

/**
 * Where in the app an ad feature was entered from (the default entrance), and from which source
 * (an activity's launch sets them).
 */
public class SceneAdPath {

    private String activityEntrance;

    private String activitySource;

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
