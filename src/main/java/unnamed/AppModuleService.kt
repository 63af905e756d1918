/*
 * ARouter provider registered at the shown route. init does nothing, isAvailable always returns
 * true, and the name and description are fixed strings.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/IModuleAppService")
class AppModuleService : ProviderService {

    override fun init(context: Context?) {}

    override fun getName(): String {
        return "a1b2c3d4e5"
    }

    override fun getDescription(): String {
        return "150146"
    }

    override fun isAvailable(): Boolean {
        return true
    }
}
