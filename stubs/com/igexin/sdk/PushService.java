/*
 * Stand-in for the Getui push SDK's push service (a closed vendor service that can't be had here):
 * the service the app declares for the SDK's long connection, which here keeps none.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
