package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

/**
 * Hears the events of reward downloads.
 */
public interface RewardDownloadListener {

    void onDownloadEvent(RewardDownloadData event);
}
