package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The support service that ProviderRouter hands out (by a hidden path). */
public interface ISupportService extends IProvider {
}
