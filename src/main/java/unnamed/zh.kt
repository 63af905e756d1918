package unnamed

import android.view.View

/**
 * A screen's view helpers: hide, show, and what a click does.
 */
object zh {

    @JvmStatic
    fun oOOO00O0(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun oO0o0o0O(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun O00O0O0(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }
}
