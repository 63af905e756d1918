/*
 * Contract for starting a Service class from a Context and for stopping or destroying a running
 * Service.
 */
package unnamed

import android.app.Service
import android.content.Context

interface ServiceLauncher {
    fun startService(context: Context, clazz: Class<out Service>)

    fun stopService(service: Service)

    fun destroyService(service: Service)
}
