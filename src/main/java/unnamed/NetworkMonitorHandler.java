package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.List;

class NetworkMonitorHandler extends Handler {
    final ConnectivityMonitor monitor;

    public NetworkMonitorHandler(ConnectivityMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                synchronized (monitor.listeners) {
                    for (NetworkChangeListener networkChangeListener : (List<NetworkChangeListener>) monitor.listeners) {
                        networkChangeListener.onConnected((NetworkInfo) message.obj);
                    }
                }
                break;
            case 201:
                synchronized (monitor.listeners) {
                    for (NetworkChangeListener networkChangeListener : (List<NetworkChangeListener>) monitor.listeners) {
                        networkChangeListener.onDisconnected((NetworkInfo) message.obj);
                    }
                }
                break;
            default:
                Log.e("ConnectivityMonitor", "unknown message type: " + message.what);
        }
    }
}
