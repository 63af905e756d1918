package com.quavafen.stepaward.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * The screen's status bar: see-through over the screen, with dark icons on a light screen or
 * light icons on a dark one.
 */
object o0ooo0Oo {

    @JvmStatic
    fun oOoo000O(activity: Activity, darkIcons: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }
}
