/*
 * Registers Kuaishou as an ad source. It names itself through StringCipher and passes every loader
 * request to AdLoaderFactory6, with itself as the owning source.
 */
package com.obraren.sceneadsdk.kuaishoucore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.step_obraren.StringCipher;

import unnamed.AdLoaderFactory6;

/**
 * Kuaishou (kwad): its loaders come from AdLoaderFactory6.
 */
public final class KuaiShouSource extends AdSource {

    /** The network's name, which the app hides: spelled as AdLoaderFactory6 spells it. */
    @Override
    public String getSourceType() {
        // StringCipher.encodeString returns its argument unchanged, so the type is exactly the
        // literal written here.
        return StringCipher.encodeString("");
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        // Unlike the iQiyi and Meishu sources, there is no switch here. Every item goes to the
        // factory, which chooses the loader.
        return AdLoaderFactory6.createLoader(context, this, item, listener, params, positionId);
    }
}
