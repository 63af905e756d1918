package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Kuaishou's ad type 2 (AdLoaderFactory6): an interstitial ad, shown over the activity as DrawAdLoader shows it.
 */
public class InterstitialAdLoader2 extends DrawAdLoader {

    public InterstitialAdLoader2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
