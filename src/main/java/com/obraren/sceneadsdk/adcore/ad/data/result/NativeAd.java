package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded native (self-rendered) ad: the view that shows it in a screen's container.
 */
public interface NativeAd {

    View createView(ViewGroup container);
}
