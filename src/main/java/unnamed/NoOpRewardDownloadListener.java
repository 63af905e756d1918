/*
 * Listener for reward download events that ignores all of them, for use wherever a listener is
 * required but no reaction is wanted.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

/**
 * 奖励下载空实现
 */
public class NoOpRewardDownloadListener implements RewardDownloadListener {

    @Override
    public void onDownloadEvent(RewardDownloadData event) {
        // 默认无处理
    }
}
