package com.obraren.sceneadsdk.base.services.function.insideguide;

/**
 * An app that the install guide recommends.
 */
public interface InsideGuideDetail {

    boolean isInstall();

    String getUrl();

    String getPackageName();

    String getAppName();

    String getBannerUrl();

    boolean isDownloadFinish();

    String getLocalPath();
}
