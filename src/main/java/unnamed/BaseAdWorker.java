package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The base of Meishu's loaders: a load runs once the ad SDK is set up; the network tells its error
 * (errorCode, errorMessage) before it says that the load failed.
 */
public abstract class BaseAdWorker extends AdLoader {

    /** The network's last platform error, told before onAdError. */
    protected int errorCode;

    protected String errorMessage;

    protected BaseAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /** Whether the ad SDK is set up (SceneAdSdk.init ran). */
    protected boolean isInitialized() {
        return SceneAdSdk.getApplication() != null;
    }

    @Override
    protected void loadAd() {
        if (!isInitialized()) {
            loadNext();
            loadFailStat(-1, "the ad SDK is not set up");
            return;
        }
        loadAfterInit();
    }

    protected abstract void loadAfterInit();

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + " " + message);
    }
}
