/*
 * Describes one feed item as its platform supplies it: its kind, titles, images, video details and
 * counts. It also gives app-download details, a hot-list form, and click and impression hooks that
 * take the row's view.
 */
package com.obraren.content.info;

import android.view.View;

import com.obraren.content.ContentType;

import java.util.List;

/** One item of a news feed, as its platform gives it. */
public interface InfoData {

    ContentType getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    InfoType getInfoType();

    List<String> getImages();

    List<String> getSmallImages();

    int getVideoDuration();

    String getVideoThumbImage();

    int getCommentCount();

    String getUpdateTime();

    String getAppPublisher();

    int getVideoPlayCount();

    boolean isAppDownload();

    String getAppBrandName();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getAppPackageName();

    String getHotTitle();

    String getHotImage();

    long getHotCount();

    /**
     * BaiduInfoFragment calls this from its list's item click.
     */
    void onClick(View view);

    void onImpression(View view);
}
