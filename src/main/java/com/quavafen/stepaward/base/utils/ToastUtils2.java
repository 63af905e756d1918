/*
 * Shows text as a short toast; a null context or a null or empty text shows nothing, since
 * TextUtils.isEmpty covers both.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty text shows none.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
