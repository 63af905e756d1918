package com.obraren.tool.base.live

import androidx.lifecycle.MutableLiveData

/**
 * A screen's observable value: set on the main thread, observed for as long as the screen lives.
 */
open class Live<T> : MutableLiveData<T>()
