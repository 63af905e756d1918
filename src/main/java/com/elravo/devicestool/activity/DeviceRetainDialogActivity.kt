/*
 * Shows an uninstall-retention dialog page whose message joins two caller-supplied strings in
 * different colours. The user can dismiss it, or proceed to uninstall, which removes device admin
 * and opens this app's system details screen. Each display and button click is reported through
 * EventTracker under the "UnloadRetention" event. The back key is swallowed, so only the two
 * buttons close it.
 */
package com.elravo.devicestool.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.elravo.devicestool.DeviceAdminHelper
import com.elravo.devicestool.R
import com.elravo.devicestool.databinding.ActivityDeviceRetainDialogBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.quavafen.stepaward.base.utils.EventTracker

import kotlin.jvm.JvmStatic


/**
 * 执行卸载逻辑时需要拉一下这个窗口，给用户一些挽留机会。
 */
class DeviceRetainDialogActivity : AbstractActivity<ActivityDeviceRetainDialogBinding>() {
    companion object {
        @JvmStatic
        fun gotoUninstallDialogActivity(
            context: Context,
            title: String,
            foregroundTitle: String,
        ) {
            // Alias that forwards the same arguments to start().
            start(context, title, foregroundTitle)
        }

        @JvmStatic
        fun start(
            context: Context,
            title: String,
            foregroundTitle: String,
        ) {
            val intent = Intent(context, DeviceRetainDialogActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("foregroundTitle", foregroundTitle)
            context.startActivity(intent)
        }
    }

    /**
     * Left empty so the back key cannot dismiss the dialog. The user must pick one of the buttons.
     */
    override fun onBackPressed() {
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDeviceRetainDialogBinding {
        return ActivityDeviceRetainDialogBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // When an extra is missing, the text falls back to the string resources, so the dialog
        // always has content.
        val title = intent.getStringExtra("title") ?: getString(R.string.retain_title)
        val foregroundTitle = intent.getStringExtra("foregroundTitle") ?: getString(R.string.retain_foreground_title)
        EventTracker.trackEventWithParams("UnloadRetention", "popup_display", "卸载挽留弹窗展示")
        // The text is built as two spans: the title in dark grey (#222222), then foregroundTitle
        // in red (#FA5842).
        SpanUtils.with(binding.tvContent).append(title).setForegroundColor(Color.parseColor("#222222"))
            .append(foregroundTitle).setForegroundColor(Color.parseColor("#FA5842")).create()
        binding.tvGotoCancel.setOnClickListener {
            EventTracker.trackEventWithParams("UnloadRetention", "click_element", "减少广告")
            finish()
        }
        // Device admin is removed before the settings screen opens, because Android will not
        // uninstall an app while it is an active device admin.
        binding.tvGotoUninstall.setOnClickListener {
            EventTracker.trackEventWithParams("UnloadRetention", "click_element", "狠心卸载")
            DeviceAdminHelper.removeDeviceAdmin(this@DeviceRetainDialogActivity)
            PermissionUtils.launchAppDetailsSettings()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the page resumes with device admin still active, result code 10005 is set for
        // a caller that started it for a result.
        if (DeviceAdminHelper.isDeviceAdminActive(this)){
            setResult(10005)
        }
    }
}
