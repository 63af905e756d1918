package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * A screen's ad listener that also hears why a show failed; each event does nothing unless the
 * screen overrides it.
 */
public class SimpleAdListener2 extends SimpleAdListener implements IAdListener2 {

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }
}
