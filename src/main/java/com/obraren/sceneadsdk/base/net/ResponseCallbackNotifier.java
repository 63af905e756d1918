package com.obraren.sceneadsdk.base.net;

/** Hands an answer to a callback, when there is one. */
public final class ResponseCallbackNotifier {

    private ResponseCallbackNotifier() {
    }

    public static <T> void onSuccess(ResponseCallback<T> callback, T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    public static <T> void onError(ResponseCallback<T> callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
