package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

import android.os.SystemClock;

/**
 * One step of an ad's life, timed from its start to its end.
 */
public class AdLifecycleBean {
    private final String status;
    private final String placementId;
    private final String sessionId;
    private final String sourceId;
    private final long startTime = SystemClock.uptimeMillis();
    private long endTime;

    public AdLifecycleBean(String status, String placementId, String sessionId, String sourceId) {
        this.status = status;
        this.placementId = placementId;
        this.sessionId = sessionId;
        this.sourceId = sourceId;
    }

    public String getStatus() {
        return status;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** From the start to the end time last set. */
    public long getDuration() {
        return endTime - startTime;
    }
}
