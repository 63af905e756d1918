package com.bytedance.applog;

/**
 * The outcome of one send.
 */
public interface Callback {
    void onSuccess();

    void onError(int errCode);
}
