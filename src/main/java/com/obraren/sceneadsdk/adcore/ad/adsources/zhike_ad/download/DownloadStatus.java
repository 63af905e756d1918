package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import android.app.DownloadManager;

import unnamed.ZhikeDownloadHelper;

/**
 * The state of an app's download by its address, as ZhikeDownloadHelper's downloads give it.
 */
public final class DownloadStatus {

    private DownloadStatus() {
    }

    public static boolean isDownloaded(String url) {
        return ZhikeDownloadHelper.statusOf(url) == DownloadManager.STATUS_SUCCESSFUL;
    }

    public static boolean isDownloading(String url) {
        int status = ZhikeDownloadHelper.statusOf(url);
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED;
    }
}
