/*
 * A shared helper that moves statistics events onto the main thread before handing them to
 * StatisticsManager.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * Hands the ad statistics' events to the SDK's statistics on the main thread.
 */
public final class MainThreadHelper {

    private static volatile MainThreadHelper instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHelper(Context context) {
        this.context = context;
    }

    public static MainThreadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MainThreadHelper.class) {
                if (instance == null) {
                    // Only the application context is kept; the context passed to later calls is
                    // ignored.
                    instance = new MainThreadHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void dispatchEvent(String eventId, JSONObject payload) {
        // post queues the event even when called on the main thread, so it runs on a later pass of
        // the loop and never inside the caller's call.
        handler.post(() -> StatisticsManager.getIns(context).doStatistics(eventId, payload));
    }
}
