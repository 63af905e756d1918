package com.quavafen.stepaward.base.utils

import unnamed.AdTypes

/**
 * Whether a screen may offer a video to watch for more reward.
 */
object Checks {

    @JvmStatic
    fun check(adTypes: AdTypes): Boolean = adTypes == AdTypes.ALL
}
