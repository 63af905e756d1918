package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.android.volley.CNTFService;
import com.elravo.noahkeeplive.R;

import keepalive.annotation.ProcessKeep;

import org.jetbrains.annotations.NotNull;

/**
 * 隐藏通知栏提醒的处理器
 */
@SuppressLint("LongLogTag")
@ProcessKeep
public class HideNotificationHandlerImpl implements ServiceLauncher {

    public final static String handlerName = "daemon.HideNotificationHandlerImpl";

    /**
     * 启动后台保留进程的服务
     *
     * @param context : context
     * @param cls     : 拉起后台服务
     */
    @Override
    public void startService(@NotNull Context context, @NotNull Class<? extends Service> cls) {
        try {
            ServiceStarter.INSTANCE.startService(context, cls);
        } catch (Exception e) {

        }
    }

    /**
     * 保留进程服务停止，保留进程服务关闭时需要将通知栏取消
     *
     * @param service : 保留进程服务
     */
    @Override
    public void stopService(@NotNull Service service) {
        if (Build.VERSION.SDK_INT > 24 || Build.VERSION.SDK_INT < 18) {
            return;
        }
        try {
            NotificationManager mNM = (NotificationManager) service
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNM == null) {
                return;
            }
            mNM.cancel(100);
        } catch (Exception e) {

        }
    }

    /**
     * 以空白通知将保留进程服务置于前台
     *
     * @param service : 保留进程服务
     */
    @Override
    public void destroyService(@NotNull Service service) {
        if (Build.VERSION.SDK_INT > 24) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // 创建通知渠道
                    manager.createNotificationChannel(channel);
                }
            } catch (Throwable th) {
                return;
            }

        }
        if (Build.VERSION.SDK_INT >= 18) {
            Notification.Builder builder = new Notification.Builder(service);
            builder.setSmallIcon(R.drawable.ic_transparent);
            builder.setContentTitle(" ");
            builder.setContentText(" ");
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId("channel_id");
            }
            service.startForeground(100, builder.build());
            // 同时开启前台内部service
            Intent innerService = new Intent(service, CNTFService.class);
            DimensionUtils.startService(service, innerService);
        } else {
            service.startForeground(100, new Notification());
        }

    }


}
