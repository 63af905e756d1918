/*
 * Registers CSJ as an ad source for the framework. It names itself through StringCipher and passes
 * every loader request to AdLoaderFactory4, with itself as the owning source.
 */
package com.obraren.sceneadsdk.csjcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.step_obraren.StringCipher;

import unnamed.AdLoaderFactory4;

/**
 * CSJ (Pangle): its loaders come from AdLoaderFactory4.
 */
public final class CSJSource extends AdSource {

    /** The network's name, which the app hides: spelled as AdLoaderFactory4 spells it. */
    @Override
    public String getSourceType() {
        // StringCipher.encodeString returns its argument unchanged, so the type is exactly the
        // literal written here.
        return StringCipher.encodeString("");
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        // The factory is given every item, whatever its ad type, along with all arguments
        // unchanged, so choosing the loader is left to it.
        return AdLoaderFactory4.createAdLoader(context, this, item, listener, params, positionId);
    }
}
