package com.obraren.sceneadsdk.bussiness;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class StatEvent {

    private final String eventName;
    private final JSONObject params;

    StatEvent(String eventName) {
        this.eventName = eventName;
        this.params = new JSONObject();
    }

    void send() {
        addParam(StringDecoder.decode(""), 201);
        addParam(StringDecoder.decode(""), StringDecoder.decode(""));
        Application application = SceneAdSdk.getApplication();
        if (application != null) {
            StatisticsManager ins = StatisticsManager.getIns(application);
            ins.doStatistics(eventName, this.params);
        }
    }

    StatEvent addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(null, e);
        }
        return this;
    }
}
