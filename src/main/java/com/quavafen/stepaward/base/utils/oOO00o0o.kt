package com.quavafen.stepaward.base.utils

import unnamed.AppConfig

/**
 * Whether the reward screens show the minimum-withdrawal mark instead of the reward's rate: in the
 * cached mode (AppConfig).
 */
class oOO00o0o {

    companion object oOOO00O0 {
        fun o000OOo(): Boolean = AppConfig.isCachedEnabled()
    }
}
