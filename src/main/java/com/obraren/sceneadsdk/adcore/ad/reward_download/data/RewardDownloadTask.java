package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * A reward download task: keyed by its attach data (the ad's own mark), downloaded by the
 * downloader of its download key.
 */
public class RewardDownloadTask extends RewardDownloadAdData {

    private String attachData;

    private String downloadKey;

    public String getAttachData() {
        return attachData;
    }

    public void setAttachData(String attachData) {
        this.attachData = attachData;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }
}
