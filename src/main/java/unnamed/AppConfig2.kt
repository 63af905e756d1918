/*
 * Holds the app's shared settings: four key-value stores opened from the application context, the
 * fixed key names read from them, and fixed numbers and durations in milliseconds. Callers reach
 * the stores through the getters, two of which fulfil ConfigSource. The TACC pair writes and
 * checks a timestamp in the global store, and a separate on/off flag lives only in memory.
 */
package unnamed

import java.util.concurrent.TimeUnit
import net.talrolor.AppContextProvider

object AppConfig2 : ConfigSource {

    /**
     * All four stores are created once, when the object is first touched, so AppContextProvider
     * must already be able to return a context by then.
     */
    private val APP_PREFS = SharedPrefStore(AppContextProvider.getContext(), "app")
    private val GLOBAL_PREFS = SharedPrefStore(AppContextProvider.getContext(), "global")
    private val REMOTE_PREFS = SharedPrefStore(AppContextProvider.getContext(), "remote")
    private val SERVICE_PREFS = SharedPrefStore(AppContextProvider.getContext(), "service")
    @JvmField
    val APP_GUIDE_DO_KEY = "app_guide_do"

    @JvmField
    val SVER_KEY = "g_sver"

    @JvmField
    val TACC_KEY = "g_tacc"

    @JvmField
    val CNVT_TYPE_KEY = "g_cnvt_type"

    @JvmField
    val CNVT_BL_TYPE_KEY = "g_cnvt_bl_type"

    @JvmField
    val LIV_KEY = "g_liv"

    @JvmField
    val FSP_KEY = "g_fsp"

    @JvmField
    val ATR_KEY = "g_atr"

    /**
     * Kept only in memory, not in any store, so it is true again whenever the object is loaded
     * anew.
     */
    private var flagEnabled = true

    @JvmField
    val MAX_LONG = Long.MAX_VALUE

    @JvmField
    val ZERO = 0L

    @JvmField
    val EMPTY = ""

    @JvmField
    val ONE = 1

    @JvmField
    val THIRTY = 30

    @JvmField
    val EIGHTEEN = 18

    @JvmField
    val SIX_HOURS_DELAY = TimeUnit.HOURS.toMillis(6)

    @JvmField
    val FIVE_MINUTES_DELAY = TimeUnit.MINUTES.toMillis(5)

    /**
     * Same value as SIX_HOURS_DELAY, 6 × 3,600,000 = 21,600,000 ms.
     */
    @JvmField
    val SIX_HOURS = TimeUnit.HOURS.toMillis(6)

    @JvmField
    val TWO_MINUTES = TimeUnit.MINUTES.toMillis(2)

    @JvmField
    val ONE_DAY = TimeUnit.DAYS.toMillis(1)

    @JvmField
    val EIGHTEEN_HOURS = TimeUnit.HOURS.toMillis(18)

    @JvmField
    val FOUR_HOURS = TimeUnit.HOURS.toMillis(4)

    @JvmField
    val THIRTY_MINUTES = TimeUnit.MINUTES.toMillis(30)

    @JvmField
    val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)

    @JvmField
    val THREE_MINUTES = TimeUnit.MINUTES.toMillis(3)

    private val FORTY_FIVE_MINUTES = TimeUnit.MINUTES.toMillis(45)

    /**
     * Held as one comma-separated string with no spaces between entries.
     */
    @JvmField
    val MODEL_BLACKLIST = "R35,DOOV,koobee,stack,LEKE,M20,4G,alps,5G,oujia,R32,YUFLY,Qingcheng,AoleDior,unknown,shuomingdingsheng,JUNWU,OX,T8,SOP,Caredear,Hodaphone,sprd,COMIO"

    @JvmField
    val APP_STACK_KEY_1 = "appstk1"

    @JvmField
    val APP_STACK_KEY_2 = "appstk2"

    @JvmField
    val APP_STACK_KEY_3 = "appstk3"

    @JvmField
    val DEFAULT_ENABLED = true

    /**
     * True once recordTaccTime has stored a positive time, because a missing key reads back as 0
     * and fails the > 0 test.
     */
    fun hasTaccRecord(): Boolean = GLOBAL_PREFS.getLong2(TACC_KEY, 0L) > 0

    /**
     * 45 minutes, which is 2,700,000 ms.
     */
    override fun getDefaultInterval(): Long = FORTY_FIVE_MINUTES
    override fun getAppPrefs(): SettingsStore = APP_PREFS
    override fun getRemotePrefs(): SettingsStore = REMOTE_PREFS
    fun getServicePrefs(): SettingsStore = SERVICE_PREFS
    fun getGlobalPrefs(): SettingsStore = GLOBAL_PREFS

    fun isFlagEnabled(): Boolean = flagEnabled
    fun setFlagEnabled(enabled: Boolean) {
        flagEnabled = enabled
    }

    /**
     * Stores the current wall-clock time in milliseconds, so later hasTaccRecord calls return
     * true.
     */
    fun recordTaccTime() {
        GLOBAL_PREFS.putLong2(TACC_KEY, System.currentTimeMillis())
    }
}
