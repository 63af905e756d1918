/*
 * Gives the name of the current process: Android P and later ask the platform directly, while
 * older versions search the running processes for this pid.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The name of the process this code runs in.
 */
object ProcessUtils {
    fun currentProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // If the process list is null or holds no match, the package name is returned instead.
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: context.packageName
    }
}
