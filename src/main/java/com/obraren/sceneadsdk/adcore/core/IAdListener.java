package com.obraren.sceneadsdk.adcore.core;

/**
 * What happens to a screen's ad, in order: loaded (or failed), showed, clicked, video finished,
 * reward given, closed.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onStimulateSuccess();

    void onSkippedVideo();
}
