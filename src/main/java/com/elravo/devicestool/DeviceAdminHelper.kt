package com.elravo.devicestool

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/**
 * The app's device admin: whether it is active, and giving it up (the system uninstalls no app
 * whose device admin is active).
 */
object DeviceAdminHelper {

    @JvmStatic
    fun isDeviceAdminActive(context: Context): Boolean = ownAdmins(context).isNotEmpty()

    @JvmStatic
    fun removeDeviceAdmin(activity: Activity) {
        val manager = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        for (admin in ownAdmins(activity)) {
            manager.removeActiveAdmin(admin)
        }
    }

    private fun ownAdmins(context: Context): List<ComponentName> {
        val manager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return manager.activeAdmins.orEmpty().filter { it.packageName == context.packageName }
    }
}
