/*
 * register attaches a NetworkChangeReceiver that is given this controller. When the main-thread
 * handler receives message 1, it reads the current connectivity once and passes that one result to
 * every listener. unregister detaches the receiver and drops any pending message 1.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the device's connectivity: its receiver hands each change on (settled for 10 s), and the
 * controller tells its listeners whether the device is connected.
 */
public class NetworkController {

    /** Hears the connectivity after a change settled. */
    public interface Listener {
        void onNetworkChanged(boolean connected);
    }

    /**
     * Package-visible instead of private, so other classes in the package can post what-1 messages
     * to it.
     */
    final Handler handler;

    private final Context context;

    /**
     * Copy-on-write, so a listener added during a dispatch does not disturb the loop over the
     * current listeners.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private NetworkChangeReceiver receiver;

    public NetworkController(Context context) {
        this.context = context.getApplicationContext();
        // Bound to the main looper, so listeners run on the main thread whichever thread posted.
        // Returning true marks every message handled, and what values other than 1 are ignored.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                boolean connected = isConnected();
                for (Listener listener : listeners) {
                    listener.onNetworkChanged(connected);
                }
            }
            return true;
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void register() {
        // A repeated register without unregister does nothing, which keeps at most one receiver
        // registered.
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(this);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
            // Clearing pending message 1 stops listeners from hearing a change that arrived just
            // before unregistering.
            handler.removeMessages(1);
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager and having no active network both count as disconnected.
        return info != null && info.isConnected();
    }
}
