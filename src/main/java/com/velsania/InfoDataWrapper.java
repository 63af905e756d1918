/*
 * Adapts an InfoData item so it can sit in the adapter's ContentTag list. ContentAdapter checks
 * for this class to choose the feed row. Every getter forwards to the wrapped instance unchanged,
 * so nulls and other values come straight from it. The only added behaviour is that clicks are
 * also reported to the analytics helper. equals and hashCode are not overridden, so two wrappers
 * around the same data are different objects to any map.
 */
package com.velsania;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;

import java.util.List;

public class InfoDataWrapper implements ContentTag, InfoData {

    /**
     * Must be non-null, because every method dereferences it without a check.
     */
    private final InfoData data;

    public InfoDataWrapper(InfoData data) {
        this.data = data;
    }

    @Override
    public ContentType getType() {
        return data.getType();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getAuthor() {
        return data.getAuthor();
    }

    @Override
    public String getLabel() {
        return data.getLabel();
    }

    @Override
    public InfoType getInfoType() {
        return data.getInfoType();
    }

    @Override
    public List<String> getImages() {
        return data.getImages();
    }

    @Override
    public List<String> getSmallImages() {
        return data.getSmallImages();
    }

    @Override
    public int getVideoDuration() {
        return data.getVideoDuration();
    }

    @Override
    public String getVideoThumbImage() {
        return data.getVideoThumbImage();
    }

    @Override
    public int getCommentCount() {
        return data.getCommentCount();
    }

    @Override
    public String getUpdateTime() {
        return data.getUpdateTime();
    }

    @Override
    public String getAppPublisher() {
        return data.getAppPublisher();
    }

    @Override
    public int getVideoPlayCount() {
        return data.getVideoPlayCount();
    }

    @Override
    public boolean isAppDownload() {
        return data.isAppDownload();
    }

    @Override
    public String getAppBrandName() {
        return data.getAppBrandName();
    }

    @Override
    public String getAppVersion() {
        return data.getAppVersion();
    }

    @Override
    public String getAppPrivacyUrl() {
        return data.getAppPrivacyUrl();
    }

    @Override
    public String getAppPermissionUrl() {
        return data.getAppPermissionUrl();
    }

    @Override
    public String getAppPackageName() {
        return data.getAppPackageName();
    }

    @Override
    public String getHotTitle() {
        return data.getHotTitle();
    }

    @Override
    public String getHotImage() {
        return data.getHotImage();
    }

    @Override
    public long getHotCount() {
        return data.getHotCount();
    }

    /**
     * Forwards the click first and records it afterwards; if the wrapped onClick throws, nothing
     * is tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        data.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * ContentAdapter calls this on every bind, so a row bound again reports again; no
     * deduplication happens here.
     */
    @Override
    public void onImpression(View view) {
        data.onImpression(view);
    }
}
