/*
 * Keeps API path strings as compile-time constants in an interface companion.
 */
package unnamed

/**
 * 统一管理 API 路径常量
 */
interface ApiPaths {

    companion object {
        const val DEVICE_MANAGER_PATH = "currency-service-api/api/common/deviceManager"
    }

}
