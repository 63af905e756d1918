/*
 * Implements SettingsStore over one private SharedPreferences file chosen by name at construction.
 * Each write opens its own editor and finishes with apply, so it persists asynchronously, and
 * consecutive puts are never grouped into one edit. withPrefix is unsupported and always throws.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPrefStore : SettingsStore {
    private val prefs: SharedPreferences
    constructor(context: Context, name: String) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun getString2(key: String, defaultValue: String): String {
        // The elvis keeps the return non-null, falling back to defaultValue whenever getString
        // yields null.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Per SharedPreferences.Editor, putting a null value is the same as removing the key.
     */
    override fun putString3(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * If the key holds a value of another type, getInt throws ClassCastException instead of
     * returning the default.
     */
    override fun getInt2(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun getLong2(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun putLong2(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun withPrefix(prefix: String): SettingsStore {
        throw UnsupportedOperationException()
    }
}
