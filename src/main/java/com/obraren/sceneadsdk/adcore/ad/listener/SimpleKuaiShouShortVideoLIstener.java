package com.obraren.sceneadsdk.adcore.ad.listener;

/**
 * A listener of Kuaishou's short-video content: onContentLoaded gets the content page when it
 * loaded; the other events are an ad's.
 */
public class SimpleKuaiShouShortVideoLIstener extends SimpleAdListener {

    public void onContentLoaded(Object content) {
    }
}
