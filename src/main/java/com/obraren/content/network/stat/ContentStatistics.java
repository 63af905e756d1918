/*
 * Collects one event's name and properties through a chained builder and sends them as a JSON body
 * without waiting for the result. Start with newRequest, add properties with put and an optional
 * content config with config, then call request. Nothing is sent before that call. The backend's
 * answer or failure is only logged, and nothing reaches the caller.
 */
package com.obraren.content.network.stat;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content SDK's events: each goes to the backend's content statistics (content/stat) with its
 * properties and the config of the content position that it concerns.
 */
public final class ContentStatistics {

    private ContentStatistics() {
    }

    public static ContentStatisticsRequest newRequest(String event) {
        return new ContentStatisticsRequest(event);
    }

    public static final class ContentStatisticsRequest {

        private final String event;
        private final JSONObject properties = new JSONObject();
        private ContentConfig config;

        ContentStatisticsRequest(String event) {
            this.event = event;
        }

        /**
         * A pair that JSONObject rejects, such as a non-finite number, is logged and left out; the
         * chain goes on, so one bad value does not stop the event.
         */
        public ContentStatisticsRequest put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                ContentLog.developE(e);
            }
            return this;
        }

        public ContentStatisticsRequest config(ContentConfig config) {
            this.config = config;
            return this;
        }

        public void request() {
            try {
                JSONObject body = new JSONObject()
                        .put("event", event)
                        .put("properties", properties);
                // Without a config the body has no config key at all. fastjson turns the config
                // into a JSON string, and it is read back as an org.json object so it nests as an
                // object rather than as a quoted string.
                if (config != null) {
                    body.put("config", new JSONObject(JSON.toJSONString(config)));
                }
                SecurityNetRequest.requestBuilder(SceneAdSdk.getApplication())
                        .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "content", "stat"))
                        .Json(body)
                        .Success(data -> ContentLog.d("stat " + event))
                        .Fail(error -> ContentLog.d("stat " + event + " failed: " + error.getMessage()))
                        .build()
                        .request();
            } catch (JSONException e) {
                ContentLog.developE(e);
            }
        }

        /** The same event sent the same way (the feed's callers name it so). */
        public void request23() {
            request();
        }
    }
}
