package com.obraren.sceneadsdk.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's toasts.
 */
public final class ToastUtils {

    private static Toast single;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Shows the text in place of the toast that this shows already. */
    public static void showSingleToast(Context context, CharSequence text) {
        if (single != null) {
            single.cancel();
        }
        single = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        single.show();
    }
}
