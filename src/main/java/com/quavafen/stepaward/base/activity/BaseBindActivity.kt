package com.quavafen.stepaward.base.activity

import androidx.viewbinding.ViewBinding
import com.obraren.tool.base.activity.AbstractActivity

/** The app's screens on a view binding: the same base as the tool screens' AbstractActivity. */
typealias BaseBindActivity<VB> = AbstractActivity<VB>
