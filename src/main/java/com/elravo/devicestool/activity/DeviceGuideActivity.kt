/*
 * Shows a full-screen finger-guide layout, with a separate layout on vivo devices, with no enter
 * or exit animation. Any touch anywhere closes it at once.
 */
package com.elravo.devicestool.activity

import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.RomUtils
import com.elravo.devicestool.R
import com.obraren.tool.utils.HandlerUtils

// 引导提示页面，任意触摸即关闭
class DeviceGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations makes the page appear instantly. finish() does the same on
        // close.
        overridePendingTransition(0, 0)
        if (RomUtils.isVivo()) {
            setContentView(R.layout.layout_finger_toast_v)
        } else {
            setContentView(R.layout.layout_finger_toast)
        }
        initView()
    }

    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun initView() {
        HandlerUtils.postDelayed({
        }, 3000)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return false
    }

    /**
     * Every touch event, even the first ACTION_DOWN, finishes the page. Because super is not
     * called, no child view and no onTouchEvent receive the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return false
    }
}
