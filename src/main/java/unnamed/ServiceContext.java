/*
 * A process-wide singleton ContextWrapper that owns a worker HandlerThread driven by a
 * WorkHandler. The constructor starts the thread, runs NlpInitializer and posts message 101 after
 * one second. scheduleTimeout posts message 102 after ten seconds. Callbacks added with
 * addCallback receive strings through dispatchMessage, and register and unregister init and
 * release MetokenManager.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public class ServiceContext extends ContextWrapper {
  private boolean enabled = false;
  /**
   * A raw list that is cast to List<MessageCallback> when iterated.
   */
  List callbacks = new ArrayList();
  private int mode = 0;
  private Handler handler;
  private NetworkStateListener stateListener;
  private boolean started = false;
  private HandlerThread workerThread;
  /**
   * Created lazily by getInstance; the first caller's context is the one wrapped, and contexts
   * passed later are ignored.
   */
  private static ServiceContext instance = null;

  public void release() {
    // The monitors receive the static instance rather than this.
    NetworkMonitor2.init(instance);
    NetworkMonitor.init(instance);
    NetworkMonitor.getInstance().addListener(this.stateListener);
  }

  final void scheduleTimeout() {
    Handler handler = this.handler;
    handler.sendEmptyMessageDelayed(102, 10000L);
  }

  final void register() {
    // started is only ever set to true here, but MetokenManager.init runs on every call.
    if (!this.started) {
      this.started = true;
    }
    MetokenManager.getInstance().init(this);
  }

  public static ServiceContext peekInstance() {
    return instance;
  }

  public static ServiceContext getInstance(Context context) {
    if (instance == null) {
      instance = new ServiceContext(context);
    }
    return instance;
  }

  public void unregister() {
    MetokenManager.getInstance().release();
  }

  private ServiceContext(Context context) {
    super(context);
    this.workerThread = new HandlerThread("metoknlp_app");
    this.stateListener = new StateListenerImpl(this);
    this.started = false;
    // The thread must be started before getLooper, which needs a running thread to supply its
    // looper.
    this.workerThread.start();
    this.handler = new WorkHandler(this, this.workerThread.getLooper());
    NlpInitializer.init(context);
    this.handler.sendEmptyMessageDelayed(101, 1000L);
  }

  public boolean isStarted() {
    return this.started;
  }

  /**
   * A callback already present by reference returns early and leaves mode unchanged. Otherwise
   * mode is overwritten, so getMode reports the mode of the most recently added callback.
   */
  public void addCallback(MessageCallback callback, int mode) {
    for (MessageCallback item : (List<MessageCallback>) callbacks) {
      if (item == callback) {
        return;
      }
    }
    this.mode = mode;
    this.callbacks.add(callback);
  }

  public void dispatchMessage(String message) {
    for (MessageCallback callback : (List<MessageCallback>) callbacks) {
      if (callback != null) {
        callback.onMessage(message);
      }
    }
  }

  public int getMode() {
    return mode;
  }

  public Handler getHandler() {
    return this.handler;
  }
}
