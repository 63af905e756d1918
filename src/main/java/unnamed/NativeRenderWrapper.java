package unnamed;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * A native ad's render with Sigmob's ad that it draws.
 */
public class NativeRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    private final NativeAdAdapter nativeAd;

    public NativeRenderWrapper(INativeAdRender render, NativeAdAdapter nativeAd) {
        this.render = render;
        this.nativeAd = nativeAd;
    }
}
