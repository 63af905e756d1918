/*
 * Stand-in for the OPPO (Heytap) push client, a closed vendor service that can't be had here.
 * Push is supported on the vendor's devices (OPPO, realme, OnePlus). Registering answers on the
 * main thread through the app's callback: 0 and a registration id made from the app key and
 * secret, or an error code when either is missing. Unregistering answers 0.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import standin.PushStandIns;

public final class HeytapPushManager {

    private static final int ERROR_PARAMS = -2;

    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush() {
        String maker = String.valueOf(Build.MANUFACTURER);
        return maker.equalsIgnoreCase("oppo") || maker.equalsIgnoreCase("realme") || maker.equalsIgnoreCase("oneplus");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || !isSupportPush()) {
            PushStandIns.post(() -> resultService.onRegister(ERROR_PARAMS, null));
            return;
        }
        String id = PushStandIns.regId("heytap", context.getPackageName(), appKey, appSecret);
        PushStandIns.post(() -> resultService.onRegister(0, id));
    }

    public static void unRegister() {
        ICallBackResultService resultService = callback;
        if (resultService != null) {
            PushStandIns.post(() -> resultService.onUnRegister(0));
        }
    }
}
