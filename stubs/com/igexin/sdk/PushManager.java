/*
 * Stand-in for the Getui push client, a closed vendor service that can't be had here. Once the
 * app has given its push service and its intent service, the client id, made from the package and
 * the service, reaches the intent service's onReceiveClientId on the main thread. Turning push off
 * stops it until the next initialize.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import standin.PushStandIns;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        pushService = serviceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        if (pushService == null) {
            return;
        }
        Context app = context.getApplicationContext();
        String clientId = PushStandIns.regId("gt", app.getPackageName(), pushService.getName());
        PushStandIns.post(() -> {
            try {
                intentService.getDeclaredConstructor().newInstance().onReceiveClientId(app, clientId);
            } catch (ReflectiveOperationException e) {
                Log.e("PushManager", "intent service", e);
            }
        });
    }

    public void turnOffPush(Context context) {
        pushService = null;
    }
}
