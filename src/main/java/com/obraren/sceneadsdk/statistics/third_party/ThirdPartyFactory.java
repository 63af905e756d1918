package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.bytedance.applog.u2cc0;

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
            u2cc0.ᇙ(eventId, payload);
        }
    }
}
