package unnamed

import android.view.View

/**
 * A screen's view helpers: hide, show, and what a click does.
 */
object ViewActions {

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun onClick(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }
}
