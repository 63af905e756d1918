package unnamed

import android.app.Activity

/**
 * What follows the new user's guide: the app's dynamic shortcut, as its config allows.
 */
class t2 {

    companion object oOOO00O0 {
        fun O00O0O0(activity: Activity) {
            DynamicShortcutHelper.addDynamicShortcut(activity)
        }
    }
}
