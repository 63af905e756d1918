package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The account service that ProviderRouter hands out (by a hidden path). */
public interface IAccountService extends IProvider {
}
