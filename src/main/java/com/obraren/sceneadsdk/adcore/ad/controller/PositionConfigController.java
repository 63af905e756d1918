/*
 * Answers each position's config from a cache that lasts for the process, or fetches it and stores
 * the parsed result before answering. Only successes are stored, so a position that failed is
 * fetched again on its next call.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.GameCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets each ad position's config from the backend once, and keeps it for the process.
 */
public final class PositionConfigController extends BaseNetController {

    private static volatile PositionConfigController instance;

    private final Map<String, PositionConfigBean> cache = new ConcurrentHashMap<>();

    private PositionConfigController(Context context) {
        super(context);
    }

    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "ad-config";
    }

    /** The position's config: the kept one, or the backend's (answered on the main thread). */
    public void getConfig(String positionId, GameCallback<PositionConfigBean> callback) {
        // A cache hit answers at once, on the caller's thread, before this method returns.
        // positionId must not be null, because ConcurrentHashMap rejects null keys.
        PositionConfigBean cached = cache.get(positionId);
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", positionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // If two calls for the same uncached position are made before either is answered, both
        // send requests, and the later answer overwrites the earlier one in the cache.
        requestBuilder()
                .Url(getUrl("position/" + positionId))
                .Json(body)
                .Success(data -> {
                    PositionConfigBean config = JSON.parseObject(data.toString(), PositionConfigBean.class);
                    // The config is stored before the callback runs, so a call made from inside
                    // onSuccess already finds it cached.
                    cache.put(positionId, config);
                    callback.onSuccess(config);
                })
                .Fail(error -> callback.onFail(String.valueOf(error.getMessage())))
                .build()
                .request();
    }
}
