package com.obraren.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the screens' view models: the state that outlives a screen's configuration change.
 */
abstract class AbstractViewModel : ViewModel()
