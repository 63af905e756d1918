/*
 * Builds iQiyi ad loaders. The framework hands in a position's config item, and this source picks
 * a loader class by the item's ad type. All arguments pass through unchanged, with this source as
 * the loader's owner.
 */
package com.obraren.sceneadsdk.iqiyicore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.IqiyiSplashAd;
import unnamed.QiyiBannerAd;
import unnamed.QiyiRollAd;

/**
 * iQiyi: its loaders by the config's ad type, numbered as CSJ's factory numbers those kinds
 * (4 feed, 7 splash) and Kuaishou's its banner (5).
 */
public final class IqiyiSource extends AdSource {

    @Override
    public String getSourceType() {
        // A plain literal, whereas the CSJ and Kuaishou sources route their names through
        // StringCipher.
        return "Iqiyi";
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        // Only the numeric ad type decides the loader. Other fields of the item are left to the
        // chosen loader.
        switch (item.getAdType()) {
            case 4:
                return new QiyiRollAd(context, this, item, listener, params, positionId);
            case 5:
                return new QiyiBannerAd(context, this, item, listener, params, positionId);
            case 7:
                return new IqiyiSplashAd(context, this, item, listener, params, positionId);
            default:
                // Any other type, such as a reward video (2), returns null rather than throwing,
                // so callers get no loader from iQiyi for it.
                return null;
        }
    }
}
