/*
 * Lazily created singleton. The first init starts a background handler thread, registers a network
 * listener that wraps this manager, and posts a check if the service context is already started.
 * scheduleCheck posts a CheckRunnable to that thread. startTracking and stopTracking start or stop
 * the RealIpReporter collector and keep the started flag in step, while release only pauses it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class MetokenManager {
    
    private static MetokenManager instance;
    
    private boolean started;
    
    private boolean initialized;
    
    private Context context;
    
    private Handler handler;
    
    private HandlerThread handlerThread;
    
    private ActionListener listener;
    
    final void stopTracking() {
        RealIpReporter.getInstance().stopCollector();
        started = false;
    }
    
    final void startTracking() {
        RealIpReporter.getInstance().init(context);
        started = true;
    }
    
    public static MetokenManager getInstance() {
        if (instance == null) {
            instance = new MetokenManager();
        }
        
        return instance;
    }
    
    public void init(Context context) {
        
        this.context = context;
        
        // The stored context and the NetworkMonitor2 setup are refreshed on every init call; the
        // thread and listener setup below runs only once.
        NetworkMonitor2.init(context);
        
        if (!initialized) {
            initialized = true;
            
            handlerThread = new HandlerThread("metoknlp_cl");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            
            listener = new NetworkListenerAdapter(this);
            NetworkMonitor2.getInstance().addListener(listener);
            
            if (ServiceContext.peekInstance().isStarted()) {
                scheduleCheck();
            }
        }
    }
    
    public void release() {
        RealIpReporter.getInstance().pauseCollector();
    }
    
    public void scheduleCheck() {
        // Before the first init there is no handler, so the check is dropped without error.
        if (handler == null) {
            return;
        }
        
        handler.post(new CheckRunnable(this));
    }
}
