package com.obraren.sceneadsdk.adcore.ad.listener;

/**
 * A SimpleAdListener of a screen that shows Kuaishou's short-video content: it also hears when
 * the content has loaded.
 */
public class SimpleKuaiShouShortVideoLIstener extends SimpleAdListener {

    public void onContentLoaded(Object content) {
    }
}
