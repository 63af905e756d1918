package com.obraren.content.model;

import java.io.Serializable;

/** A scene's config from the backend: the scene, its platform place and its ad positions. */
public final class SceneConfig implements Serializable {

    public String id;
    public String sceneId;
    public String placeId;
    public String adId;
    public String adInsertId;

    public String getId() {
        return id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdInsertId() {
        return adInsertId;
    }
}
