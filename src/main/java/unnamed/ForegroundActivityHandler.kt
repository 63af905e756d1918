/*
 * Implements BaseEventHolder without ever moving an activity to the front. Because supported is
 * always false, the first bringToFront wraps the callback in ContextCallbackAdapter and passes it
 * to the second overload. That overload at once hands over an ActivityContext built from the
 * application context. The other overrides return false or do nothing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import com.activityutil.ActivityContext
import com.activityutil.ActivityManagerProxy
import net.talrolor.AppContextProvider

object ForegroundActivityHandler : BaseEventHolder() {

    private val supported = false

    override fun bringToFront(callback: SelectorCallback<ActivityContext, Unit>, context: Context) {
        if (supported) {
            callback.invoke(ActivityContext.fromContext(context))
        } else {
            // The given context is not used on this path; the callback gets the application
            // context instead.
            bringToFront(ContextCallbackAdapter(callback))
        }
    }

    override fun bringToFront(callback: ActivityManagerProxy.ContextCallback, intent: Intent?) {
        // The intent is ignored, and onFinished is never called on the callback here.
        callback.onContextReady(ActivityContext.fromContext(AppContextProvider.getContext()))
    }

    override fun bringActivityToFront(context: Context, activityClass: Class<*>, intent: Intent): Boolean {
        return false
    }

    override fun ensureActive() {
    }

    override fun init(application: Application) {
    }

    /**
     * Lets a plain selector lambda be used where ActivityManagerProxy.ContextCallback is required.
     * Only the context reaches the lambda, and the finished result is dropped.
     */
    class ContextCallbackAdapter(
        @JvmField val callback: SelectorCallback<ActivityContext, Unit>
    ) : ActivityManagerProxy.ContextCallback {

        override fun onContextReady(context: ActivityContext) {
            callback.invoke(context)
        }

        override fun onFinished(finished: Boolean) {
        }
    }
}
