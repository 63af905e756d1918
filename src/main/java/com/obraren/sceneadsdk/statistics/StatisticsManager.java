/*
 * Forwards SDK events with their values to the app's EventTracker. A single shared instance serves
 * all callers, and a map of values is converted to JSON before it goes out.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.quavafen.stepaward.base.utils.EventTracker;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's statistics: an event with its values, sent through the app's tracker.
 */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    /**
     * The context is ignored, and every caller gets the same instance.
     */
    public static StatisticsManager getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String event, Map<String, String> values) {
        // The map's entries become string values of a JSONObject, then follow the JSON path.
        doStatistics(event, new JSONObject(values));
    }

    public void doStatistics(String event, JSONObject values) {
        EventTracker.trackEvent(event, values);
    }
}
