package com.obraren.sceneadsdk.base.net;

/** The answer of a repository's backend call: the parsed response, or why it failed. */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onError(String message);
}
