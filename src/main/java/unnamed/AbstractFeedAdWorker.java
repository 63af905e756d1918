package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The base of Kuaishou's (kwad's) loaders: each loads its kind of ad from the network's scene of
 * the placement.
 */
public abstract class AbstractFeedAdWorker extends AdLoader {

    protected AbstractFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        loadAfterInit();
    }

    /** Loads the ad from the network. */
    protected abstract void loadAfterInit();

    /** The scene of one ad of the placement; a placement id that is no number is no placement (0). */
    protected KsScene.Builder createSceneBuilder() {
        long posId;
        try {
            posId = Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            posId = 0;
        }
        return new KsScene.Builder(posId).adNum(1);
    }

    /** What the network tells of the advertiser; nothing by default. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Whether the network prices the loaded ad itself. */
    public boolean isSupportCalculateECPM() {
        return false;
    }
}
