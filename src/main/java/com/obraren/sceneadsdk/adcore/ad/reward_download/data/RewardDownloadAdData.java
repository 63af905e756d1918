package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * A reward download as its listeners see it: the app, its package and its status (-1 downloading,
 * 0 downloaded, -2 cancelled, 1 installed).
 */
public class RewardDownloadAdData {

    private String appName;

    private String packageName;

    private int status;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
