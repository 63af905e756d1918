/*
 * Receives reward download ad data once it is ready.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadAdData;

public interface RewardDownloadCallback {
    /**
     * 拿到广告数据
     */
    void onDataReady(RewardDownloadAdData data);
}
