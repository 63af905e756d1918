package com.quavafen.stepaward.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A countdown on a coroutine scope: it tells each second's remaining count, then that it ended.
 * Cancelling the job stops it.
 */
object Timer {

    fun countDown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        scope.launch {
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000L)
            }
            onFinish()
        }
}
