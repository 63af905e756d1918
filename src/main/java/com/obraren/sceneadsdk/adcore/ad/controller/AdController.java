/*
 * A shared controller that fetches the price tables under the ad-config function name. fastjson
 * parses them into AdConfigResponse, and they go to a GameCallback. Each requestAdData call sends
 * a new request, and nothing is kept.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.AdConfigResponse;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.GameCallback;

/**
 * Asks the backend for the ads' price tables.
 */
public final class AdController extends BaseNetController {

    private static volatile AdController instance;

    private AdController(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field builds a single instance; the context passed to
     * later calls is ignored.
     */
    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "ad-config";
    }

    public void requestAdData(GameCallback<AdConfigResponse> callback) {
        requestBuilder()
                .Url(getUrl("prices"))
                .Success(data -> callback.onSuccess(JSON.parseObject(data.toString(), AdConfigResponse.class)))
                .Fail(error -> callback.onFail(String.valueOf(error.getMessage())))
                .build()
                .request();
    }
}
