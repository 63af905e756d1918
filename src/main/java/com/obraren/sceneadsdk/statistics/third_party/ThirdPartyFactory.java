package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * The outside statistics that some ad events also go to: the event log client.
 */
public final class ThirdPartyFactory {

    private static final Statistics STATISTICS = new Statistics();

    private ThirdPartyFactory() {
    }

    public static Statistics getStatistics() {
        return STATISTICS;
    }

    public static final class Statistics {

        public void execUpload(Context context, String eventId, JSONObject payload) {
            AppLog.onEventV3(eventId, payload);
        }
    }
}
