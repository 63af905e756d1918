package com.android.volley;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.elravo.noahkeeplive.R;

/**
 * The keep-alive service's inner service: it takes the same blank foreground notification (id
 * 100, channel "channel_id") and stops at once, which takes the notification away while the
 * keep-alive service stays in the foreground.
 */
public class CNTFService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.ic_transparent);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId("channel_id");
        }
        startForeground(100, builder.build());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
