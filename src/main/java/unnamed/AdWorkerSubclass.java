/*
 * Adds no behaviour of its own to MeishuFeedAd. Its only member is a constructor that passes all
 * six arguments, including the position config item, listener and result id, unchanged to the
 * superclass constructor.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 信息流广告工作器
 */
public class AdWorkerSubclass extends MeishuFeedAd {

    public AdWorkerSubclass(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adResultId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adResultId);
    }


}
