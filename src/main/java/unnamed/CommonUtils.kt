/*
 * Collects Android helpers for launching activities, reading display and screen state, checking
 * permissions, reading package info, looking up theme values, rendering drawables, and checking
 * dates and random odds. Many of them catch exceptions and fall back to a fixed default. State
 * lives in a few places: version values are cached in private fields, while the install time, pid
 * and gesture flag live in ValueCache, and drawableToBitmap reuses one Rect. ThrottleGate combines
 * getInstallTime, isTimeExpired and a timestamp in a SettingsStore: a caller runs expireAfter or
 * expireIfFirst, reads isFired, and calls saveTimestamp to restart the inactivity period.
 */
package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import net.talrolor.AppContextProvider
import net.talrolor.ValueCache

object CommonUtils {
    /**
     * DATE_PATTERN is a compile-time constant inlined here, so using it above its declaration
     * works; the format follows the default locale and time zone, which isSameDay relies on.
     */
    private val dateFormat = SimpleDateFormat((DATE_PATTERN), Locale.getDefault())

    /**
     * Seeded once from the clock; rollPercent draws from it.
     */
    private val random: Random = Random(System.currentTimeMillis())

    /**
     * 将View所需的Activity从其Context获取出来
     *
     * @param view View对象
     */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        // Unwraps ContextWrapper layers through baseContext until an Activity appears, e.g. a view
        // inflated with a ContextThemeWrapper around an Activity resolves in two steps; a context
        // that is not a wrapper ends the walk with null.
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * True only on Android Q and later when the real screen is longer than 16:9 and the bottom
     * system gesture inset is under 40 dp. Example: 1080x2400 gives 2.22, above 1.7777778, so the
     * inset decides; 1080x1920 is exactly 16:9 and returns false.
     */
    private fun isGestureFullScreen(context: Context, insets: WindowInsets): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }
        val metrics = getRealDisplayMetrics(context)!!
        return !(Math.max(metrics.widthPixels, metrics.heightPixels).toFloat() /
            Math.min(metrics.widthPixels, metrics.heightPixels) <= 1.7777778f) &&
            insets.systemGestureInsets.bottom < 40.dpToPx()
    }

    /**
     * Only ever raises ValueCache.isGestureFullScreen to true; a false result leaves the cached
     * flag as it was, so one positive check sticks.
     */
    fun updateGestureFullScreen(context: Context, insets: WindowInsets) {
        if (isGestureFullScreen(context, insets)) {
            ValueCache.isGestureFullScreen = true
        }
    }

    /**
     * 启动一个Activity
     *
     * @param context Context
     * @param intent Intent
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        // The caller's Intent is changed in place. Outside an Activity there is no task to join,
        // so FLAG_ACTIVITY_NEW_TASK is needed; any launch exception, such as no matching activity,
        // yields false instead of propagating.
        return try {
            if (context !is Activity) {
                // Add Flag to avoid startActivity exception
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 启动多个Activity
     *
     * @param context Context
     * @param intents Intents
     */
    @JvmStatic
    fun startActivitiesSafely(
        context: Context,
        intents: Array<Intent>,
    ): Boolean {
        // Same rules as startActivitySafely, with the flag added to every intent before one
        // startActivities call; an exception from that call reports false for the whole batch.
        return try {
            if (context !is Activity) {
                for (intent in intents) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Add Flag to avoid startActivity exception
                }
            }
            context.startActivities(intents)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取显示宽高，单位pixel
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics? {
        // getMetrics gives the area available to apps, which may leave out system decorations such
        // as the navigation bar; getRealDisplayMetrics gives the full screen. Null means the
        // window service lookup failed.
        val metrics = DisplayMetrics()
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            return metrics
        } catch (e: Exception) {
        }
        metrics.widthPixels = 100
        metrics.heightPixels = 100
        return null
    }

    /**
     * 获取显示宽高，单位pixel
     */
    fun getRealDisplayMetrics(context: Context): DisplayMetrics? {
        // Full display size including system decorations; isGestureFullScreen takes its aspect
        // ratio from here.
        val metrics = DisplayMetrics()
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getRealMetrics(metrics)
            return metrics
        } catch (e: Exception) {
        }
        metrics.widthPixels = 100
        metrics.heightPixels = 100
        return null
    }

    /**
     * 当前场景是否可以应用UI控件
     *
     * @return Boolean
     */
    val isAppReady: Boolean
        get() = ValueCache.inForeground

    /**
     * 当前主要使用语言
     *
     * @return language (en, zh etc.)
     */
    val language: String
        get() = try {
            // Falls back to "en" if the default locale cannot be read.
            Locale.getDefault().language
        } catch (e: Exception) {
            Log.e("core.utils.common", "ERROR", e)
            Locale.ENGLISH.language
        }

    fun isEmptyString(s: String?): Boolean {
        return s != null && s.isEmpty()
    }

    val versionName: String
        get() {
            // A successful lookup is cached; a failure, including a null versionName, returns an
            // empty string without caching, so the next call tries again.
            cachedVersionName?.let { return it }

            try {
                val pm = AppContextProvider.getContext().applicationContext.packageManager
                val result: String = pm.getPackageInfo(AppContextProvider.getContext().packageName, 0).versionName!!
                cachedVersionName = result
                return result
            } catch (e: Throwable) {
                // ignored
            }

            return ""
        }

    val versionCode: Int
        get() {
            // Cached after the first successful lookup; on failure 0 is returned and the lookup is
            // retried on the next read.
            cachedVersionCode?.let { return it }

            try {
                val pm = AppContextProvider.getContext().applicationContext.packageManager
                val packageInfo = pm.getPackageInfo(AppContextProvider.getContext().packageName, 0)
                val result = packageInfo.versionCode
                cachedVersionCode = result
                return result
            } catch (e: Throwable) {
                // ignored
            }

            return 0
        }

    fun isFragmentActive(fragment: Fragment): Boolean {
        return isFragmentAttached(fragment)
    }

    fun isFragmentAttached(fragment: Fragment): Boolean {
        // Counts as attached only when not detached, hosted by an activity, and that activity is
        // not finishing.
        if (!fragment.isDetached && fragment.activity != null) {
            if (!fragment.activity!!.isFinishing) {
                return true
            }
        }
        return false
    }

    fun getThemeColor(
        context: Context,
        themeAttr: Int,
        defaultColor: Int,
    ): Int {
        // defaultColor is a color resource id, resolved before the attribute lookup and used when
        // the theme lacks themeAttr; the TypedArray is recycled before returning.
        val typedArray = context.obtainStyledAttributes(intArrayOf(themeAttr))
        val resColor = typedArray.getColor(0, context.resources.getColor(defaultColor))
        typedArray.recycle()
        return resColor
    }

    fun getThemeDimensionPixelSize(
        context: Context,
        themeAttr: Int,
        defaultSize: Int,
    ): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(themeAttr))
        // A nonzero defaultSize goes through toPixels to become the fallback pixel size; 0 stays
        // 0.
        val resSize =
            typedArray.getDimensionPixelSize(
                0,
                if (defaultSize == 0) 0 else defaultSize.toPixels(),
            )
        typedArray.recycle()
        return resSize
    }

    fun hasPermission(
        context: Context,
        permission: String,
    ): Boolean {
        // Before Android M permissions are granted at install time, so the check passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermissions(
        context: Context,
        permissions: Array<String>,
    ): Boolean {
        // Stops at the first missing permission; an empty array yields true.
        for (permission in permissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }

        return true
    }

    fun drawableToBitmap(
        drawable: Drawable,
        size: Int,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // bounds may return the drawable's own Rect, which setBounds would overwrite, so its
        // values are copied into the shared savedBounds first and restored after drawing. mutate
        // keeps the bounds change from reaching other drawables sharing the same state.
        val mutated = drawable.mutate()
        val oldBounds = mutated.bounds
        savedBounds.set(oldBounds)

        mutated.setBounds(0, 0, size, size)
        mutated.draw(canvas)

        mutated.bounds = savedBounds

        return bitmap
    }

    fun isActivityAlive(context: Activity): Boolean {
        return !context.isFinishing
    }

    /**
     * 当前是否处理主流程
     *
     * @return Boolean
     */
    fun isMainProcess(context: Context = AppContextProvider.getContext().applicationContext): Boolean {
        // By default the main process is named after the package, so any other process name makes
        // this false.
        return ProcessUtils.currentProcessName(context) == context.packageName
    }

    fun getProcessId(): Int {
        // The pid is read once and kept in ValueCache.errorCode, which later calls return.
        if (ValueCache.errorCode == null) {
            ValueCache.errorCode = Process.myPid()
        }
        return ValueCache.errorCode!!
    }

    /**
     * 创建一个可以节流检查的门
     *
     * @param key          生成timestamp的Key
     * @param settings     instance
     * @return ThrottleGate
     */
    fun createGate(
        key: String,
        settings: SettingsStore = SettingsStores.appPrefs(),
    ): ThrottleGate {
        return ThrottleGate(key, settings)
    }

    fun isTimeExpired(
        timestamp: Long,
        threshold: Long,
    ): Boolean {
        // A threshold of 0 or less never expires. A negative delta, a timestamp in the future such
        // as after a clock change, counts as expired. Example: now 10000, timestamp 4000,
        // threshold 5000 gives delta 6000, so true.
        val delta = System.currentTimeMillis() - timestamp
        return threshold > 0 && (delta < 0 || delta > threshold)
    }

    fun isDisplayOn(context: Context): Boolean {
        try {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val state = display.state
            // On Android O and later STATE_VR also counts as on; on older versions only STATE_ON
            // does. STATE_DOZE and STATE_OFF give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (state == Display.STATE_ON) {
                    return true
                } else if (state == Display.STATE_VR) {
                    return true
                }
            } else if (state == Display.STATE_ON) {
                return true
            }
            return false
        } catch (e: Throwable) {
            // If the display query throws, the PowerManager answer is used, and a null there
            // counts as off.
            return isScreenOn2(context) == true
        }
    }

    fun isScreenOn2(context: Context): Boolean? {
        try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Null marks that the power service could not be queried, so isDisplayOn can tell a
            // failure apart from a screen that is off.
            return powerManager.isScreenOn
        } catch (e: Throwable) {
            // ignored
        }

        return null
    }

    val isTestMode: Boolean
        get() = ValueCache.ready

    fun isViewActivityAlive(view: View?): Boolean {
        val context = view?.context
        // Only a context that is itself an Activity counts; unlike getActivity, wrapped contexts
        // are not unwrapped and give false.
        return if (context is Activity) {
            isActivityAlive(context)
        } else {
            false
        }
    }

    fun getInstallTime(context: Context): Long {
        // The install time is cached in ValueCache.timestamp; a failed lookup leaves it null,
        // returns 0 and is retried on the next call. ThrottleGate reads this value at
        // construction.
        if (ValueCache.timestamp == null) {
            try {
                val pm = context.applicationContext.packageManager
                ValueCache.timestamp =
                    pm.getPackageInfo(context.packageName, 0).firstInstallTime
            } catch (e: Exception) {
                // ignored
            }
        }
        return ValueCache.timestamp ?: 0
    }

    fun isFreshInstall(context: Context): Boolean {
        try {
            val pm = context.applicationContext.packageManager
            val pkgInfo = pm.getPackageInfo(context.packageName, 0)
            val installTime = pkgInfo.firstInstallTime
            val updateTime = pkgInfo.lastUpdateTime
            // An update time of 0 or less counts as fresh.
            if (updateTime <= 0) {
                return true
            }
            // A package never updated has install and update times nearly equal, so a gap under
            // 3000 ms counts as fresh. Example: install 1000 and update 2500 differ by 1500, so
            // true; an update a day later gives false.
            val fireline = 3000
            return abs(installTime - updateTime) < fireline
        } catch (e: Exception) {
            // ignored
        }
        return false
    }

    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        // Before Android M there are no runtime grants, so this is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // Only PERMISSION_DENIED fails; an empty results array, as delivered when a request is
        // cancelled, counts as all granted.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }

        return true
    }

    val isPortrait: Boolean
        get() = try {
            // Landscape, undefined orientation or a failing context all give false.
            AppContextProvider.getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            false
        }

    fun showToast(
        context: Context,
        message: String,
        isLong: Boolean = false,
    ) {
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun isKeyguardSecure(context: Context): Boolean {
        try {
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // isDeviceSecure, on M and later, checks for a PIN, pattern or password; older
            // versions use isKeyguardSecure, which also counts a locked SIM. Any failure reports
            // false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyguardManager.isDeviceSecure
            } else {
                keyguardManager.isKeyguardSecure
            }
        } catch (e: Exception) {
            // ignored
        }
        return false
    }

    fun isSameDay(timestamp: Long): Boolean {
        // Both times are formatted as yyyy-MM-dd in the default time zone, so days split at local
        // midnight, not over a rolling 24 hours.
        return dateFormat.format(Date(timestamp)) == dateFormat.format(Date(System.currentTimeMillis()))
    }

    fun iconToBitmap(
        drawable: Drawable,
        size: Int,
    ): Bitmap {
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)
        // Unlike drawableToBitmap, the drawable keeps the new bounds afterwards; a failing
        // setBounds is ignored and drawing goes ahead with the existing bounds.
        val icon = drawable.mutate()
        try {
            icon.setBounds(0, 0, size, size)
        } catch (e: Exception) {
            // ignored
        }
        icon.draw(c)
        return result
    }

    /**
     * Null, empty and unparseable input all return defaultValue, e.g. "-5" gives -5 but "12a" or
     * "3.0" gives the default.
     */
    fun parseIntOrDefault(value: String?, defaultValue: Int): Int {
        if (value == null) {
            return defaultValue
        }

        var result = defaultValue

        try {
            if (value.isNotEmpty()) {
                result = value.toInt()
            }
        } catch (e: Exception) {
            // ignored
        }

        return result
    }

    fun rollPercent(percent: Int): Boolean {
        // p is uniform over 0..99, so percent 30 is true for 30 of 100 values; 0 or less never
        // passes and 100 or more always does.
        val p = random.nextInt(100)
        return p < percent
    }

    fun formatElapsed(elapsed: Long): String {
        return ""
    }

    fun formatDate(time: Long): String {
        return ""
    }

    fun formatTime(time: Long): String {
        return ""
    }

    fun formatDateTime(time: Long): String {
        return ""
    }

    private const val DATE_PATTERN = "yyyy-MM-dd"

    /**
     * Backing field for versionName; null means not yet loaded.
     */
    private var cachedVersionName: String? = null

    /**
     * Backing field for versionCode; null means not yet loaded.
     */
    private var cachedVersionCode: Int? = null

    /**
     * Scratch Rect reused by every drawableToBitmap call to hold the drawable's previous bounds.
     */
    private val savedBounds: Rect = Rect()

    /**
     * Decides once per instance whether an action is due by comparing the time stored under key in
     * settings with now; once fired it stays fired and later expire calls change nothing.
     */
    class ThrottleGate(
        private val key: String,
        private val settings: SettingsStore,
    ) {
        private var fired: Boolean = false
        private var interval: Long = 0

        // Install time read once from getInstallTime when the gate is built, 0 if that lookup
        // fails.
        private val installTime: Long
        private var forced: Boolean = false

        val isFired: Boolean
            get() = fired

        init {
            this.installTime = getInstallTime(AppContextProvider.getContext())
        }

        /**
         *
         * @param inactiveTimespan  LONG
         * @return this
         */
        fun expireAfter(inactiveTimespan: Long): ThrottleGate {
            forced = true

            // Fires only when the app was installed within the 1.minutesToMillis() window and the
            // stored timestamp is older than inactiveTimespan. A missing key reads as 0, far in
            // the past, so a first run passes the second test whenever inactiveTimespan is
            // positive; 0 or less never fires.
            if (!isFired) {
                if (!isTimeExpired(installTime, 1.minutesToMillis()) &&
                    isTimeExpired(
                        settings.getLong2(key, 0),
                        inactiveTimespan,
                    )
                ) {
                    // interval is 0 until this gate fires, so onFirstRunChanged receives whether
                    // this is the gate's first firing.
                    fired = true
                    onFirstRunChanged(interval == 0L)
                    interval = 1.minutesToMillis()
                }
            }

            return this
        }

        /**
         * 立即保存这次转储触发的时间与当前时间
         */
        fun saveTimestamp() {
            // Restarts the inactivity period, since later expire calls measure inactiveTimespan
            // from this moment. Example: with a one-day span, saving now keeps a new gate from
            // firing until tomorrow.
            settings.putLong2(key, System.currentTimeMillis())
        }

        /**
         * 设置将在该限制之后至少经过一个inactiveTimespan对新呈现的用户
         */
        fun expireIfFirst(inactiveTimespan: Long): ThrottleGate {
            forced = true

            // While interval is 0 the install-time test short-circuits, leaving only the
            // stored-timestamp test, e.g. a key saved two days ago with a one-day span fires.
            // After firing, interval becomes Long.MAX_VALUE.
            if (!isFired) {
                if (
                    (interval == 0L || isTimeExpired(
                        installTime,
                        interval,
                    )) &&
                    isTimeExpired(settings.getLong2(key, 0), inactiveTimespan)
                ) {
                    fired = true
                    onFirstRunChanged(interval == 0L)
                    interval = Long.MAX_VALUE
                }
            }

            return this
        }
    }

    fun onFirstRunChanged(b: Boolean) {
    }

    fun onReset() {
    }

    fun onRefresh() {
    }

    fun logError(logError: Boolean, label: String, exception: java.lang.Exception) {
    }

    fun logEvent(logging: Boolean, label: String) {
    }

    fun logFailure(logging: Boolean, exception: java.lang.Exception) {
    }

}
