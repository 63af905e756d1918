/*
 * Stand-in for the Xiaomi push client (MiPush, a closed vendor service that can't be had here).
 * Registering with an app id and key gives a registration id made from them and the package; an
 * app without an id or key isn't registered. Unregistering forgets the id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import standin.PushStandIns;

public final class MiPushClient {

    private static volatile String regId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.log("register failed: no app id or key");
            return;
        }
        regId = PushStandIns.regId("mi", context.getPackageName(), appId, appKey);
        Logger.log("registered " + regId);
    }

    public static void unregisterPush(Context context) {
        regId = null;
        Logger.log("unregistered");
    }
}
