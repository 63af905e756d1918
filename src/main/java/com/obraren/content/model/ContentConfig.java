package com.obraren.content.model;

import java.io.Serializable;

/**
 * A content position's config from the backend: the platform that serves it, the platform's
 * place (for Baidu its app id), the feed's channel and the ad position of its ad rows.
 */
public final class ContentConfig implements Serializable {

    public String contentPosId;
    public String contentPosName;
    public String type;
    public String stgId;
    public String platform;
    public String sourceId;
    public String adPosId;
    public int channelId;
    public String sessionId;

    public int getChannelId() {
        return channelId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
