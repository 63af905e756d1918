package com.quavafen.stepaward

import com.blankj.utilcode.util.Utils
import net.talrolor.BaseApp

/**
 * The app's Application, named by the manifest: BaseApp starts the main service.
 */
class StepAwardApplication : BaseApp() {

    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
    }
}
