package unnamed

/**
 * Where the app's settings stores and its default check interval come from (AppConfig2).
 */
interface ConfigSource {
    fun getDefaultInterval(): Long
    fun getAppPrefs(): SettingsStore
    fun getRemotePrefs(): SettingsStore
}
