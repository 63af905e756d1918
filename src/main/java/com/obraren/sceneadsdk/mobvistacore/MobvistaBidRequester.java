/*
 * Each call builds one OpenRTB-style request from the placement, the ad worker's container, the
 * app and the device. It posts the request as JSON and hands either the parsed AdResponse or an
 * error message to the GameCallback. The singleton keeps no state between calls, so concurrent
 * requests do not share anything but the network client.
 */
package com.obraren.sceneadsdk.mobvistacore;

import android.os.Build;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.GameCallback;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.Collections;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdResponse;
import unnamed.BidRequest;

/**
 * Asks for Mintegral's server-to-server bid on a placement (an OpenRTB BidRequest, posted through
 * the backend's host as the Sigmob bid is) and hands on the answer.
 */
public final class MobvistaBidRequester {

    /**
     * A stateless singleton, so the shared instance needs no locking.
     */
    private static final MobvistaBidRequester INSTANCE = new MobvistaBidRequester();

    private MobvistaBidRequester() {
    }

    public static MobvistaBidRequester getInstance() {
        return INSTANCE;
    }

    public void requestBid(String appId, AdWorkerParams params, AdSourceType adSourceType, String posId,
                           String buyerUid, GameCallback<AdResponse> callback) {
        BidRequest request = new BidRequest();
        // A fresh random UUID lets each bid be told apart from the others.
        request.requestId = UUID.randomUUID().toString();

        BidRequest.Impression impression = new BidRequest.Impression();
        // The request carries exactly one impression, so the fixed id "1" cannot collide.
        impression.impId = "1";
        impression.tagId = posId;
        impression.placementId = posId;
        BidRequest.Impression.Banner banner = new BidRequest.Impression.Banner();
        // A null params object means there is no container, and the screen size is used.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // A feed placement uses its container only once the container has been laid out with a
        // width. For example, a feed in a 1080x400 container sends 1080x400, while an unmeasured
        // container (width 0) or any other ad type sends the screen size, such as 1080x2340.
        boolean feed = adSourceType == AdSourceType.FEED && container != null && container.getWidth() > 0;
        banner.width = feed ? container.getWidth() : ScreenUtils.getScreenWidth();
        banner.height = feed ? container.getHeight() : ScreenUtils.getScreenHeight();
        impression.banner = banner;
        request.impressions = Collections.singletonList(impression);

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.osv = Build.VERSION.RELEASE;
        device.deviceType = 1;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        // The OAID from the SDK's device-id info serves as the advertising id.
        device.ifa = SceneAdSdk.getMdidInfo().getOaid();
        device.userAgent = Machine.getUserAgentWeb();
        device.width = ScreenUtils.getScreenWidth();
        device.height = ScreenUtils.getScreenHeight();
        request.device = device;

        BidRequest.User user = new BidRequest.User();
        user.buyerUid = buyerUid;
        request.user = user;

        // fastjson serialises the request, and the string is re-parsed into an org.json object
        // because NetRequest's Json takes that type.
        try {
            // The URL is the backend's third host with the "mobvista"/"bid" path. The success
            // lambda parses the raw response back into AdResponse with fastjson. A network failure
            // passes only the error's message on.
            NetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "mobvista", "bid"))
                    .Json(new JSONObject(JSON.toJSONString(request)))
                    .Success(response -> callback.onSuccess(JSON.parseObject(response.toString(), AdResponse.class)))
                    .Fail(error -> callback.onFail(error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            // A failure to build the JSON body reaches the caller through the same onFail path as
            // a network error, so no request is sent.
            callback.onFail(e.getMessage());
        }
    }
}
