/*
 * Stand-in for the Vivo push client, a closed vendor service that can't be had here. Once
 * initialised, turning push on answers 0 on the main thread and gives a registration id made from
 * the package; turning it on before initialising answers an error. Turning push off answers 0 and
 * forgets the id.
 */
package com.vivo.push;

import android.content.Context;

import standin.PushStandIns;

public final class PushClient {

    private static final int ERROR_NOT_INITIALIZED = 1002;

    private static volatile PushClient instance;

    private final Context context;

    private boolean initialized;

    private volatile String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient(context);
                }
            }
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            PushStandIns.post(() -> listener.onStateChanged(ERROR_NOT_INITIALIZED));
            return;
        }
        regId = PushStandIns.regId("vivo", context.getPackageName());
        PushStandIns.post(() -> listener.onStateChanged(0));
    }

    public void turnOffPush(IPushActionListener listener) {
        regId = null;
        PushStandIns.post(() -> listener.onStateChanged(0));
    }

    public String getRegId() {
        return regId;
    }
}
