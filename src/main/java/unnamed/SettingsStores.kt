package unnamed

/**
 * The settings stores that helpers take by default.
 */
object SettingsStores {
    fun appPrefs(): SettingsStore = AppConfig2.getAppPrefs()
}
