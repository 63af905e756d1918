/*
 * Adapts a Baidu IBasicCPUData item to the InfoData interface and forwards most getters straight
 * to it. A few values are adjusted: the brand name falls back to a string resource for ads, the
 * hot count is the score scaled to an integer, and the hot image gets an https: prefix. Click and
 * impression events go to the Baidu object first and are then reported with the ContentConfig.
 * That config must be set through setContentConfig before those events, or the reports get null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.List;

public final class BaiduInfoData implements InfoData {

    private final IBasicCPUData basicData;
    /**
     * Not set by the constructor, so it stays null until setContentConfig is called.
     */
    private ContentConfig contentConfig;

    public BaiduInfoData(@NonNull IBasicCPUData baiduData) {
        this.basicData = baiduData;
    }

    @Override
    public String getAppBrandName() {
        String brandName = this.basicData.getBrandName();
        // Only ad items with a null or empty brand get the default resource string. Other types
        // return the empty value unchanged.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            return Module.get(IBaiduModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
        }
        return brandName;
    }

    @Override
    public String getAppPackageName() {
        return this.basicData.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return this.basicData.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return this.basicData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return this.basicData.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return this.basicData.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return this.basicData.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return this.basicData.getCommentCounts();
    }

    @Override
    public long getHotCount() {
        // Multiplies the score by a million and rounds it, so a score of 0.0123456 becomes 12346.
        return Math.round(this.basicData.getScore() * 1e6);
    }

    @Override
    public String getHotImage() {
        // Prepends https: to whatever getImage returns, without checking that value.
        return "https:" + this.basicData.getImage();
    }

    @Override
    public String getHotTitle() {
        return this.basicData.getHotWord();
    }

    @Override
    public List<String> getImages() {
        return this.basicData.getImageUrls();
    }

    @Override
    public InfoType getInfoType() {
        // Compares type strings without regard to case. A null or unrecognised type gives UNKNOWN.
        String type = this.basicData.getType();
        if ("ad".equalsIgnoreCase(type)) {
            return InfoType.Ad;
        } else if ("news".equalsIgnoreCase(type)) {
            return InfoType.INFO;
        } else if("image".equalsIgnoreCase(type)) {
            return InfoType.IMAGE;
        } else if ("video".equalsIgnoreCase(type)) {
            return InfoType.VIDEO;
        }
        return InfoType.UNKNOWN;
    }

    @Override
    public String getLabel() {
        return this.basicData.getLabel();
    }

    @Override
    public List<String> getSmallImages() {
        return this.basicData.getSmallImageUrls();
    }

    @Override
    public String getTitle() {
        return this.basicData.getTitle();
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getUpdateTime() {
        return this.basicData.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return this.basicData.getDuration();
    }

    @Override
    public int getVideoPlayCount() {
        return this.basicData.getPlayCounts();
    }

    @Override
    public String getVideoThumbImage() {
        return this.basicData.getThumbUrl();
    }

    @Override
    public boolean isAppDownload() {
        return this.basicData.isNeedDownloadApp();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The Baidu object handles the click first. Two reports follow, and then the Sensors
        // auto-track hook records the view click.
        this.basicData.handleClick(view);
        ContentStatistics.newRequest("Hummer_info_click").config(this.contentConfig).request23();
        ContentReporter.reportClick(this.contentConfig);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        // Forwards the impression and then sends one statistic. Unlike onClick, it makes no
        // ContentReporter call.
        this.basicData.onImpression(view);
        ContentStatistics.newRequest("Hummer_info_impression").config(this.contentConfig).request23();
    }

    public void setContentConfig(ContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }
}
