/*
 * Starts Android services by class and checks whether the device should use a foreground service.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * 服务启动工具类
 */
object ServiceStarter {

    const val SERVICE_CLASS_NAME = "scene.XService"

    /**
     * 直接启动服务
     */
    fun startService(context: Context, cls: Class<*>) {
        // Any exception from starting is swallowed, so callers get no signal that the service
        // failed to start.
        try {
            context.startService(Intent(context, cls))
        } catch (_: Exception) {
            // 静默忽略启动失败
        }
    }

    /**
     * 检测当前 ROM 且系统版本不低于 Android 10
     */
    fun supportsForegroundService(): Boolean {
        // True only when DeviceRomHelper matches the ROM and the SDK level is at least 29.
        return DeviceRomHelper.isTargetRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
