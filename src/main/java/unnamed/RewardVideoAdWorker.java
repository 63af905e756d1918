/*
 * A reward-video ad worker that adds nothing of its own to RewardVideoAd2: all loading, showing
 * and callbacks are inherited, and the constructor passes its six arguments straight through.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * CSJ's ad type 27 (AdLoaderFactory4): a reward video, as RewardVideoAd2 plays it.
 */
public class RewardVideoAdWorker extends RewardVideoAd2 {

    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
