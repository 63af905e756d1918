/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

import android.content.Context;

public final class QyClient {

    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
