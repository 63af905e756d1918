package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The share service that ProviderRouter hands out (by a hidden path). */
public interface IShareService extends IProvider {
}
