/*
 * Lazily builds one Volley RequestQueue that every caller shares, then starts it once. The queue
 * caches on disk under "volley" in the app's cache folder and sends over HttpURLConnection.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The ad SDK's one Volley request queue, over HttpURLConnection.
 */
public final class NetWorker {

    private static volatile RequestQueue requestQueue;

    private NetWorker() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (NetWorker.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // each building a queue; volatile lets the unlocked first check see the finished
                // queue.
                if (requestQueue == null) {
                    File cacheDir = new File(context.getCacheDir(), "volley");
                    requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
                    requestQueue.start();
                }
            }
        }
        return requestQueue;
    }
}
