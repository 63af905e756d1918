package unnamed

import android.app.Activity
import com.quavafen.stepaward.module.main.MainActivity

/**
 * The services that the app's parts reach one another through; the widgets ask it for the
 * app's screens.
 */
class ServiceRegistry private constructor() {

    private val appService = AppService()

    fun getAppService(): AppService = appService

    /** The app's own screens. */
    class AppService {
        fun getMainActivity(): Class<out Activity> = MainActivity::class.java
    }

    companion object {
        private val INSTANCE = ServiceRegistry()

        @JvmStatic
        fun getInstance(): ServiceRegistry = INSTANCE
    }
}
