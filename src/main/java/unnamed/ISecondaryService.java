package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The statistics settings that ProviderRouter hands out: the app id and the servers. */
public interface ISecondaryService extends IProvider {

    String getAppId();

    String getServerUrl();

    String getDebugServerUrl();
}
