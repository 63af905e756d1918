/*
 * Stand-in for Baidu's content SDK (its content feed, "CPU"), a closed content service: one item
 * of a feed page (see NativeCPUManager).
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {

    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getDuration();

    int getPlayCounts();

    int getCommentCounts();

    String getUpdateTime();

    String getBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    boolean isNeedDownloadApp();

    double getScore();

    String getImage();

    String getHotWord();

    void handleClick(View view);

    void onImpression(View view);
}
