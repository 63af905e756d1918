package com.obraren.sceneadsdk.adcore.ad.view.style;

/**
 * A style that draws a loaded native ad in a screen.
 */
public interface INativeAdRender {
}
