/*
 * ARouter provider interface exposing string settings: channel, package id, server URL, device
 * tag, version name and a key pair.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceProvider extends IProvider {

    /**
     * 通道
     */
    String getChannelCode();

    String getPackageId();

    String getServerUrl();
    String getDeviceTag();
    String getVersionName();

    String getAccessKey();
    String getSecretKey();
}
