package unnamed

import android.content.res.Resources
import android.util.TypedValue
import java.util.concurrent.TimeUnit

/** These dp in pixels of the system's display. */
fun Int.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics,
).toInt()

/** These dp in pixels, as dpToPx. */
fun Int.toPixels(): Int = dpToPx()

fun Int.minutesToMillis(): Long = TimeUnit.MINUTES.toMillis(this.toLong())
