/*
 * Keeps a list of pending InvocationCallback objects and finishes them in batches. notifyActivity
 * gives every pending callback an ActivityContext and then finishes it as a success.
 * removeCallbacks finishes all of them, or those with one id, as a failure. nextSequence hands a
 * new number to callbacks whose id is still 0.
 */
package unnamed

import android.app.Activity
import com.activityutil.ActivityContext

class CallbackRegistry {
    @JvmField
    var sequence = 0

    @JvmField
    val callbacks = arrayListOf<InvocationCallback>()

    fun notifyActivity(ooService: Activity) {
        @Suppress("UNCHECKED_CAST")
        val current = (callbacks.clone() as ArrayList<InvocationCallback>).also { callbacks.clear() }
        current.forEach {
            it.onContextReady(ActivityContext.fromContext(ooService))
        }
        // onFinished(true) starts only after every callback has had onContextReady.
        current.forEach {
            it.onFinished(true)
        }
    }

    fun removeCallbacks(id: Int? = null) {
        @Suppress("UNCHECKED_CAST")
        val current = (callbacks.clone() as ArrayList<InvocationCallback>).also { callbacks.clear() }
        current.forEach {
            // A null id matches every callback. Callbacks that don't match are put back into the
            // emptied list in their old order.
            if (id == null || id == it.id) {
                it.onFinished(false)
            } else {
                callbacks.add(it)
            }
        }
    }

    fun addCallback(injectedCallback: InvocationCallback) {
        callbacks.add(injectedCallback)
    }

    fun nextSequence(): Int {
        sequence++
        callbacks.forEach {
            // An id of 0 marks a callback with no number yet. Each such callback gets the same new
            // value, for example 3 after two earlier calls.
            if (it.id == 0) {
                it.assignSequence(sequence)
            }
        }
        return sequence
    }

    val callbackCount: Int
        get() = callbacks.size
}
