/*
 * Passes a non-null listener to ListenerHub.remove; release passes null, so calling it leaves
 * ListenerHub unchanged.
 */
package unnamed

import android.content.Context

object ListenerReleaser {

    private fun removeListener(context: Context, listener: Listener?) {
        listener?.let(ListenerHub::remove)
    }

    fun release(context: Context) {
        removeListener(
                context = context,
                listener = null
        )
    }
}
