/*
 * Stand-in for Baidu's content SDK (its content feed, "CPU"), a closed content service. A page load
 * answers on the main thread with the page's items made from the request (channel, page, page
 * size): news, image, video and ad items in turn, whose links lead to the item's page, the ads
 * plain and app-download ones by turns; an item's author, length, plays and update time (its
 * number's hours before the load) come from its channel and number in the channel; a channel
 * that is no positive id fails as the service would. Its links lead to the backend stand-in
 * (NetSeverUtils), so no outside host is called. A clicked item opens its page.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import standin.AdStandIns;

public final class NativeCPUManager {

    public interface CPUAdListener {

        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private static final String[] TYPES = {"news", "image", "video", "ad"};

    private final String appId;
    private final CPUAdListener listener;
    private int pageSize = 10;
    private int timeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        AdStandIns.post(() -> {
            if (channelId <= 0) {
                listener.onAdError("no such channel: " + channelId, 1003);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            long loadedAt = System.currentTimeMillis();
            for (int i = 0; i < pageSize; i++) {
                String type = TYPES[i % TYPES.length];
                if (!showAd && "ad".equals(type)) {
                    continue;
                }
                items.add(new Item(appId, channelId, page, i, type, (page - 1) * pageSize + i + 1, loadedAt));
            }
            listener.onAdLoaded(items);
        });
    }

    private static final class Item implements IBasicCPUData {

        private final String type;
        private final String title;
        private final String url;
        private final int channel;
        private final int number;
        private final String updateTime;
        private final boolean app;

        Item(String appId, int channel, int page, int index, String type, int number, long loadedAt) {
            this.type = type;
            this.channel = channel;
            this.number = number;
            this.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    .format(new Date(loadedAt - number * 3_600_000L));
            this.app = "ad".equals(type) && index / TYPES.length % 2 == 1;
            this.title = String.format(Locale.US, "%s %d-%d-%d", type, channel, page, index + 1);
            this.url = NetSeverUtils.getBaseHost() + "cpu/" + appId + "/" + channel + "/" + page + "/" + (index + 1);
        }

        @Override public String getType() { return type; }
        @Override public String getTitle() { return title; }
        @Override public String getAuthor() { return "ad".equals(type) ? null : "author " + channel + "-" + number; }
        @Override public String getLabel() { return null; }
        @Override public List<String> getImageUrls() { return Collections.singletonList(url + ".jpg"); }

        @Override
        public List<String> getSmallImageUrls() {
            return "image".equals(type) ? Arrays.asList(url + "/1.jpg", url + "/2.jpg", url + "/3.jpg")
                    : Collections.emptyList();
        }

        @Override public String getThumbUrl() { return url + "/thumb.jpg"; }
        @Override public int getDuration() { return "video".equals(type) ? number * 60 + channel % 60 : 0; }
        @Override public int getPlayCounts() { return "video".equals(type) ? channel * number * 10 : 0; }
        @Override public int getCommentCounts() { return 0; }
        @Override public String getUpdateTime() { return updateTime; }
        @Override public String getBrandName() { return app ? "app " + channel + "-" + number : null; }
        @Override public String getAppPackageName() { return app ? "cpu.app" + channel + ".n" + number : null; }
        @Override public String getAppPermissionUrl() { return url + "/permission"; }
        @Override public String getAppPrivacyUrl() { return url + "/privacy"; }
        @Override public String getAppPublisher() { return app ? "publisher " + channel : null; }
        @Override public String getAppVersion() { return app ? "1." + number : null; }
        @Override public boolean isNeedDownloadApp() { return app; }
        @Override public double getScore() { return 0; }
        @Override public String getImage() { return url.substring(url.indexOf(':') + 1) + "/hot.jpg"; }
        @Override public String getHotWord() { return title; }

        @Override
        public void handleClick(View view) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void onImpression(View view) {
        }
    }
}
