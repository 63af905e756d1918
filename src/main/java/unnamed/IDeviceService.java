package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The device service that ProviderRouter hands out (by a hidden path). */
public interface IDeviceService extends IProvider {
}
