package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

public final class InsideGuideItem implements InsideGuideDetail {
    String appName;
    String bannerUrl;
    String url;
    String version;
    String packageName;
    String localPath;
    String iconUrl;
    String description;

    InsideGuideItem() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean isInstall() {
        // Without an application context from PrefUtils the check cannot run, so the item reports
        // that it is not installed.
        Context context = PrefUtils.getAppContext();
        if (context == null) {
            return false;
        }
        ListViewState listViewState = InsideGuideManager.getInstance(context).getConfig();
        // All three conditions are needed: a config must exist, its URL must be non-empty, and the
        // package must be on the device. A missing config counts as not installed even when the
        // app is present.
        return listViewState != null && !TextUtils.isEmpty(listViewState.getUrl()) && AppUtils.isAppInstall(context, this.packageName);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean isDownloadFinish() {
        // Computed from localPath on every call, so it reflects whether the file exists now rather
        // than a stored flag.
        return PrefUtils.isExistingFile(localPath);
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }
}
