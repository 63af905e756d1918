/*
 * Declares a callback, callable from any thread, that receives a Token wrapping one final,
 * possibly null string.
 */
package com.bytedance.applog;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Callback2 {

    @AnyThread
    void onResult(@NonNull Token token);


    final class Token {
        @Nullable
        public final String value;

        public Token(@Nullable String value) {
            this.value = value;
        }
    }
}
