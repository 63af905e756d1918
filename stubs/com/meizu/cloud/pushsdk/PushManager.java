/*
 * Stand-in for the Meizu push client, a closed vendor service that can't be had here. Registering
 * with an app id and key keeps a push id made from them and the package (the vendor tells it to a
 * receiver of the app's, which this app has none of); without an id or key nothing is registered.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.text.TextUtils;

import standin.PushStandIns;

public final class PushManager {

    private static volatile String pushId;

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        pushId = PushStandIns.regId("mz", context.getPackageName(), appId, appKey);
    }
}
