package com.quavafen.stepaward.base.utils

import unnamed.AppConfig

/**
 * The switch of the app's B flavour, whose screens have their own texts and ad positions.
 */
object FeatureSwitch {

    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.isFlagB()
}
