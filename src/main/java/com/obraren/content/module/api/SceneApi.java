package com.obraren.content.module.api;

/** The content SDK's scenes. */
public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String extraData);
}
