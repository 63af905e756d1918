package unnamed

/**
 * A named key-value store of the app's settings (SharedPrefStore keeps one in SharedPreferences).
 */
interface SettingsStore {
    fun clear()
    fun remove(key: String)
    fun getString2(key: String, defaultValue: String): String
    fun putString3(key: String?, value: String?)
    fun putInt(key: String, value: Int)
    fun getInt2(key: String, defaultValue: Int): Int
    fun getLong2(key: String, defaultValue: Long): Long
    fun putLong2(key: String, value: Long)
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean
    fun withPrefix(prefix: String): SettingsStore
}
