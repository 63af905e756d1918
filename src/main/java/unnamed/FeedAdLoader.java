package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Kuaishou's ad type 7 (AdLoaderFactory6): a feed ad in the screen's container, as FeedAdWorker2 places it.
 */
public class FeedAdLoader extends FeedAdWorker2 {

    public FeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
