/*
 * Shows a widget guide screen. When initView runs, it tracks one event with five decoded
 * arguments. It then sets the title to the app name placed between two decoded strings and shows
 * the app name alone in a second view. getBinding inflates the view binding, and initData does
 * nothing.
 */
package com.zensaza.toolwidgets.activity

import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.quavafen.stepaward.base.activity.BaseBindActivity
import com.quavafen.stepaward.base.utils.EventTracker
import com.zensaza.toolwidgets.databinding.ActivityWidgetGuideBinding
import com.obraren.step_obraren.StringDecoder

class WidgetGuideActivity: BaseBindActivity<ActivityWidgetGuideBinding>() {


    override fun getBinding(inflater: LayoutInflater): ActivityWidgetGuideBinding = ActivityWidgetGuideBinding.inflate(inflater)

    override fun initView() {

        EventTracker.trackEventWithParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""))

        val widgetTitle = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.tvWidgetTitle.setText(widgetTitle)
        binding.tvWidgetAppName.setText(AppUtils.getAppName())
    }

    override fun initData() {

    }

}
