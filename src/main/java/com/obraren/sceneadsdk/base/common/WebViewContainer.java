package com.obraren.sceneadsdk.base.common;

/**
 * The screen or view that holds a web page and its JS interfaces.
 */
public interface WebViewContainer {
}
