/*
 * Receives the platform's banner outcome and reports it to the page through the owning service.
 * Success sends status 1. Failure sends -1 with the platform's message and hides the banner
 * container that showBanner made visible.
 */
package com.cyvaza.sdk;

import android.view.View;

import com.cyvaza.opensdk.GamePlatform;

public class BannerCallback implements GamePlatform.BannerListener {
    public final BannerShowConsumer consumer;

    public BannerCallback(BannerShowConsumer bannerShowConsumer) {
        this.consumer = bannerShowConsumer;
    }

    @Override
    public void onSuccess() {
        this.consumer.service.sendBannerStatus(this.consumer.callbackId, 1, "显示banner成功");
    }

    @Override
    public void onFail(String str) {
        this.consumer.service.sendBannerStatus(this.consumer.callbackId, -1, str);
        H5GameService.getBannerContainer(this.consumer.service).setVisibility(View.GONE);
    }
}
