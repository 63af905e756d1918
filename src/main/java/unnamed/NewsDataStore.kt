/*
 * Saves news data for a widget through PrefsUtils under three fixed keys: the raw news text, a
 * flag that a widget was set up, and the time news was last fetched. Each getter reads straight
 * from storage with a default of "", false or 0, so values survive restarts. The initialize, reset
 * and release methods have empty bodies.
 */
package unnamed

import com.obraren.tool.utils.PrefsUtils

object NewsDataStore {

    private const val WIDGET_SET_KEY = "KEY_HAD_SET_WIDGET"
    private const val NEWS_DATA_KEY = "KEY_NEWS_DATA"
    private const val NEWS_DATA_LAST_TIME_KEY = "KEY_GET_NEWS_DATA_LAST_TIME"

    @JvmStatic
    val newsData: String?
        get() = PrefsUtils.getString(NEWS_DATA_KEY, "")

    @JvmStatic
    var isWidgetSet: Boolean
        get() = PrefsUtils.getBoolean(WIDGET_SET_KEY, false)
        set(value) {
            PrefsUtils.putBoolean(WIDGET_SET_KEY, value)
        }

    @JvmStatic
    var newsDataLastTime: Long
        get() {
            // A result of 0 means no time has been stored yet.
            return PrefsUtils.getLong(NEWS_DATA_LAST_TIME_KEY, 0L)
        }
        set(value) {
            PrefsUtils.putLong(NEWS_DATA_LAST_TIME_KEY, value)
        }

    @JvmStatic
    fun setNewsData(value: String?) {
        PrefsUtils.putString(NEWS_DATA_KEY, value)
    }

    @JvmStatic
    fun initialize() {

    }

    @JvmStatic
    fun reset() {

    }

    @JvmStatic
    fun release() {

    }
}
