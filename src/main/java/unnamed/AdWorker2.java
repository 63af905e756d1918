package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * The base of CSJ's (Pangle's) loaders: the network's ad loader and the default slot of the
 * placement.
 */
public abstract class AdWorker2 extends AdLoader {

    /** What the network said of the loaded ad. */
    protected Map<String, Object> mediaExtraInfo;

    protected AdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    protected TTAdNative getTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /** The placement's slot: one ad, full-screen images. */
    protected AdSlot getAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1);
        if (bidToken != null && !bidToken.isEmpty()) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }

    protected void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    /** The token of a bid for this placement; none unless the loader bids. */
    protected String getBiddingToken() {
        return null;
    }

    /** What the network tells of the advertiser; nothing by default. */
    protected JSONObject getAdvertisersInformation() throws Throwable {
        return null;
    }
}
