/*
 * Supplies this project's settings to the tool framework through IToolConfig, registered with
 * ARouter under the path in @Route. Minimum version, flavor and stat bucket are fixed numbers
 * returned directly. Most identity, channel, key and URL values are forwarded on each call to
 * ToolBootstrap.getSensorsTracker(), so they reflect whatever that object holds at that moment.
 * The API and CDN hosts come from StringCipher.encodeString, and device settings and identifiers
 * come from SceneAdSdk.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.bucket.ToolBootstrap;

import java.util.List;

import com.elravo.keeplivedemo.NotificationConfig;

/**
 * 各项目配置在这里
 *
 */
@Route(path = "/toolconfig/config")
public class ToolConfig implements IToolConfig {


    /**
     * No setup happens here; every value is read on demand, so the getters do not depend on init
     * having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public int getMinVersion() {
        return 0;
    }

    @Override
    public int getSdkFlavor() {
        return 3391;
    }

    @Override
    public int getStatBucketId() {
        return 636;
    }

    @Override
    public int getNetMode() {
        // Nothing is cached in this class; each getter from here on asks the tracker afresh.
        return ToolBootstrap.getSensorsTracker().getNetMode();
    }

    @Override
    public String getPrdId() {
        return ToolBootstrap.getSensorsTracker().getPrdId();
    }

    @Override
    public Class<?> getLaunchClass() {
        return ToolBootstrap.getSensorsTracker().getLaunchClass();
    }

    @Override
    public Class<?> getSplashClass() {
        return ToolBootstrap.getSensorsTracker().getSplashClass();
    }

    @Override
    public NotificationConfig getNotificationConfig() {
        return ToolBootstrap.getSensorsTracker().getNotificationConfig();
    }

    @Override
    public List<Class<?>> getActivityClasses() {
        return ToolBootstrap.getSensorsTracker().getActivityClasses();
    }

    @Override
    public String getChannel() {
        return ToolBootstrap.getSensorsTracker().getChannel();
    }

    @Override
    public String getBuildChannel() {
        return ToolBootstrap.getSensorsTracker().getBuildChannel();
    }

    @Override
    public String getAppKey() {
        return ToolBootstrap.getSensorsTracker().getAppKey();
    }

    @Override
    public String getAppSecret() {
        return ToolBootstrap.getSensorsTracker().getAppSecret();
    }

    @Override
    public String getAppId() {
        return ToolBootstrap.getSensorsTracker().getAppId();
    }

    @Override
    public int getVersionCode() {
        return ToolBootstrap.getSensorsTracker().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return ToolBootstrap.getSensorsTracker().getVersionName();
    }

    @Override
    public String getAppName() {
        return ToolBootstrap.getSensorsTracker().getAppName();
    }

    @Override
    public String getApiHost() {
        // Both host getters take their value from StringCipher.encodeString and not from the
        // tracker, so the hosts are set in this class.
        return StringCipher.encodeString("");
    }

    @Override
    public String getCdnHost() {
        return StringCipher.encodeString("");
    }

    @Override
    public String getUmengKey() {
        return ToolBootstrap.getSensorsTracker().getUmengKey();
    }

    @Override
    public String getWxAppId() {
        return ToolBootstrap.getSensorsTracker().getWxAppId();
    }

    @Override
    public String getQqAppId() {
        return ToolBootstrap.getSensorsTracker().getQqAppId();
    }

    @Override
    public String getPushAppKey() {
        return ToolBootstrap.getSensorsTracker().getPushAppKey();
    }

    @Override
    public String getServiceUrl() {
        return ToolBootstrap.getSensorsTracker().getServiceUrl();
    }

    @Override
    public String getPrivacyUrl() {
        return ToolBootstrap.getSensorsTracker().getPrivacyUrl();
    }

    @Override
    public String getPolicyUrl() {
        return ToolBootstrap.getSensorsTracker().getPolicyUrl();
    }

    @Override
    public String getFeedbackUrl() {
        return ToolBootstrap.getSensorsTracker().getFeedbackUrl();
    }

    @Override
    public String getUserAgreementUrl() {
        return ToolBootstrap.getSensorsTracker().getUserAgreementUrl();
    }

    @Override
    public boolean isDisableAndroidId() {
        // The Android ID policy follows the ad SDK's setting, not a value kept here.
        return SceneAdSdk.isDisableAndroidId();
    }

    @Override
    public String getOaid() {
        // Returns "" when SceneAdSdk has no MdidInfo, so this method adds no null of its own; the
        // OAID inside MdidInfo is passed on as is.
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getOaid();
        }
        return "";
    }

    @Override
    public String getCdid() {
        // Same null handling as getOaid, applied to the CDID.
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getCdid();
        }
        return "";
    }

}
