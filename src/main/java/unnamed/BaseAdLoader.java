package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The base of iQiyi's loaders: the network answers a failed load with a code alone, which the base
 * turns into the failure of this source.
 */
public abstract class BaseAdLoader extends AdLoader {

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        loadAfterInit();
    }

    protected abstract void loadAfterInit();

    /** The network's message, or one made of its code where it gives none. */
    protected String getErrorMessage(int code, String message) {
        return message != null ? message : "iQiyi error " + code;
    }

    /** The load failed: the next source is tried. */
    protected void reportLoadFail(int code, String message) {
        loadNext();
        loadFailStat(code + " " + getErrorMessage(code, message));
    }
}
