package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The payment service that ProviderRouter hands out (by a hidden path). */
public interface IPayService extends IProvider {
}
