/*
 * Waits for a change on one target Uri, then reports PreloadUtils.preload for that Uri to the
 * callback together with the stored params, and unregisters itself. Every instance receives its
 * notifications on one shared background HandlerThread, which is recreated when it is missing or
 * no longer alive.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public final class ContentChangeObserver extends ContentObserver {
    private Context context;
    private Map<String, Object> params;
    private Callback callback;
    private Uri uri;
    private static HandlerThread handlerThread;
    private static Handler handler;
    private static final Object lock = new Object();

    public ContentChangeObserver(Context context, Map<String, Object> params, Callback callback, Uri targetUri) {
        super(obtainHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = targetUri;
    }

    /**
     * The lock guards the static thread and handler, so constructors running at the same time
     * share one thread instead of each starting its own. If the Looper is null, the code falls
     * back to a Handler on the calling thread's Looper.
     */
    private static Handler obtainHandler() {
        // 多线程问题
        synchronized (lock) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                } else {
                    handler = new Handler();
                }
            }
            return handler;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Without a target Uri no change can match, so the observer only unregisters.
        if (uri != null) {
            onChange(selfChange, uri);
        } else {
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // Changes on any other Uri are ignored, and the observer stays registered until the target
        // Uri changes.
        if (this.uri != null && this.uri.equals(uri)) {
            if (context != null) {
                if (callback != null) {
                    callback.onResponse(params, PreloadUtils.preload(context, uri));
                }
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }
}
