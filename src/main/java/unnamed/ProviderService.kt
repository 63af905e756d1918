/*
 * Contract for an ARouter provider that reports its availability, name and description.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 基础服务接口
 */
interface ProviderService : IProvider {
    fun isAvailable(): Boolean
    fun getName(): String
    fun getDescription(): String
}
