/*
 * OS-scene contract as an ARouter provider: setup takes two server addresses, channel, debug flag,
 * build type and a device id.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The OS-scene service (route "/tooloutside/provider/osService"): the vendor component's facade. */
public interface IOsService extends IProvider {

    boolean isInitialized();

    void registerCallbacks(Application application);

    void initialize(Application application, String baseUrl, String dataUrl, String channel, boolean debug, int buildType, String uuid);

    void setOAEnabled(boolean oaEnabled);
}
