/*
 * Debounces connectivity broadcasts for a NetworkController: each one cancels any pending message
 * 1 and posts a new one ten seconds later.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkController controller;

    NetworkChangeReceiver(NetworkController networkController) {
        controller = networkController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Changes at 0, 2 and 4 seconds yield a single message, delivered at 14 seconds.
            if (controller.handler.hasMessages(1)) {
                controller.handler.removeMessages(1);
            }
            Message msg = controller.handler.obtainMessage(1);
            controller.handler.sendMessageDelayed(msg, 10000L);
        }
    }
}
