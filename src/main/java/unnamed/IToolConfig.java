/*
 * A single provider that answers every setting the tool modules ask for. That covers the minimum
 * and current version, the product and app ids, the channels, the keys and secrets, the API and
 * CDN hosts, the web page addresses, and the launch, splash and tracked activity classes. It also
 * supplies the notification settings and the device-id values.
 */
package unnamed;

import com.elravo.keeplivedemo.NotificationConfig;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/** The app's configuration that the tool modules read (route "/toolconfig/config"). */
public interface IToolConfig extends IProvider {

    int getMinVersion();

    int getSdkFlavor();

    int getStatBucketId();

    int getNetMode();

    String getPrdId();

    Class<?> getLaunchClass();

    Class<?> getSplashClass();

    NotificationConfig getNotificationConfig();

    List<Class<?>> getActivityClasses();

    String getChannel();

    String getBuildChannel();

    String getAppKey();

    String getAppSecret();

    String getAppId();

    int getVersionCode();

    String getVersionName();

    String getAppName();

    String getApiHost();

    String getCdnHost();

    String getUmengKey();

    String getWxAppId();

    String getQqAppId();

    String getPushAppKey();

    String getServiceUrl();

    String getPrivacyUrl();

    String getPolicyUrl();

    String getFeedbackUrl();

    String getUserAgreementUrl();

    boolean isDisableAndroidId();

    String getOaid();

    String getCdid();
}
