package com.cyvaza.sdk;

import androidx.annotation.NonNull;

/** Hears a request's answer: the response, and its result (null when it isn't one). */
public interface HttpCallback<R, T> {

    R onResponse(@NonNull HttpResponse response, R result);
}
