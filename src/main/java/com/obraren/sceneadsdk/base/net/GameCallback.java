package com.obraren.sceneadsdk.base.net;

/**
 * The answer of one of the ad SDK's backend calls: the parsed result, or why it failed.
 */
public interface GameCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
