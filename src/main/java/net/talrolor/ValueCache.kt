/*
 * Process-wide holder made of plain flag fields plus a concurrent string-keyed map of values.
 * storeWithExpiry saves a value under a generated key. For a positive expiry it also posts a
 * main-thread removal tagged with that key. removeValue cancels any pending removal for the key
 * before deleting the entry. getValue and removeValue cast without checking, so a wrong T fails
 * only where the result is used.
 */
package net.talrolor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

object ValueCache {
    @JvmStatic
    var ready: Boolean = false
    @JvmStatic
    var inForeground: Boolean = false
    @JvmStatic
    var token: String? = null
    var timestamp: Long? = null
    @JvmStatic
    var errorCode: Int? = null
    @JvmStatic
    var debugFlag: Boolean? = null
    var isGestureFullScreen: Boolean = false

    private val store = ConcurrentHashMap<String, Any>(32)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun putValue(key: String, arg: Any) {
        with(store) {
            put(key, arg)
        }
    }

    fun <T : Any> getValue(key: String): T? {
        return with(store) {
            get(key) as T?
        }
    }

    fun <T> removeValue(key: String): T? {
        return with(store) {
            mainHandler.removeCallbacksAndMessages(key)
            remove(key) as T?
        }
    }

    // Stores arg under a generated key; a positive expiry removes it again later.
    fun storeWithExpiry(arg: Any, expiryMillis: Long): String {
        // Thread id 12 at 5000 ms gives the key "12#5000". Two calls on one thread within the same
        // millisecond get the same key, and the second overwrites the first.
        val key = Thread.currentThread().id.toString() + "#" + System.currentTimeMillis()
        with(store) {
            put(key, arg)
        }
        if (expiryMillis > 0L) {
            // The key doubles as the message token, and removeValue uses that token to cancel this
            // runnable.
            mainHandler.postAtTime(
                    Runnable {
                        removeValue<Any>(key)
                    },
                    key,
                    SystemClock.elapsedRealtime() + expiryMillis
            )
        }
        return key
    }
}
