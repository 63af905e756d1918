package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/**
 * How a screen wants its ad shown: the container that a feed or banner ad goes into, and the tip
 * shown over a reward video.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    private String videoTips;

    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    /** Whether CSJ's splash shrinks into its small window when it ends. */
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
