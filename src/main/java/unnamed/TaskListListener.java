package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadTask;

import java.util.List;

/**
 * Hears that the list of reward-download tasks changed.
 */
public interface TaskListListener {

    void onTasksChanged(List<RewardDownloadTask> tasks);
}
