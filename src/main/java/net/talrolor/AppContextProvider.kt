package net.talrolor

import android.content.Context

/**
 * The application's context, for code that has none at hand.
 */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = BaseApp.getApp()
}
