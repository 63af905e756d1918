/*
 * Builds Meishu ad loaders. The framework hands in a position's config item, and the item's ad
 * type picks a reward-video or banner loader. Both are created with this source as their owner and
 * get the remaining arguments unchanged.
 */
package com.obraren.sceneadsdk.meishucore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.MeishuBannerAd;
import unnamed.RewardVideoAdWorker2;

/**
 * Meishu: its loaders by the config's ad type, numbered as CSJ's factory numbers those kinds
 * (2 reward video) and Kuaishou's its banner (5).
 */
public final class MeishuSource extends AdSource {

    @Override
    public String getSourceType() {
        return "Meishu";
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        // Only the numeric ad type decides the loader. Other fields of the item are left to the
        // chosen loader.
        switch (item.getAdType()) {
            case 2:
                return new RewardVideoAdWorker2(context, this, item, listener, params, positionId);
            case 5:
                return new MeishuBannerAd(context, this, item, listener, params, positionId);
            default:
                // Any other type, such as a feed (4) or a splash (7), returns null rather than
                // throwing, so Meishu offers no loader for it.
                return null;
        }
    }
}
