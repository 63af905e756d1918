package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;

import com.bytedance.applog.EventDispatcher;
import com.bytedance.applog.EventListener2;
import com.bytedance.applog.EventQueue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An ad's lifecycle reports reach the event log: the ad statistics' events (their names and keys
 * are hidden strings, all "") and the shown ad's ROI event with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest extends AdPositions {

    private final List<String> logged = new ArrayList<>();
    private final List<JSONObject> loggedParams = new ArrayList<>();

    private final EventListener2 log = new EventListener2() {
        @Override public void onEvent(long sessionId, String eventName, JSONObject params) { }
        @Override public void onEventV1(long sessionId, String event) { }
        @Override public void onEventV3(long sessionId, String event, JSONObject params) {
            logged.add(event);
            loggedParams.add(params);
        }
    };

    @Before
    public void listen() {
        EventQueue.drainEvents(new ArrayList<>());
        EventDispatcher.getInstance().addListener(log);
    }

    @After
    public void stopListening() {
        EventDispatcher.getInstance().removeListener(log);
    }

    @Test
    public void anAdsLoadShowAndCloseAreReportedWithTheAdsData() throws Exception {
        position("stat", source("CSJ", 2, "905"));
        playThrough("stat");

        // fill, impression, the ROI of the shown ad, close
        assertEquals(List.of("", "", "statisticssdk_uroi_ad", ""), logged);
        JSONObject roi = loggedParams.get(2);
        assertEquals("stat", roi.getString("ad_position"));
        // the network's name is a hidden string in its AdSource: ad_source reads ""
        assertEquals("905", roi.getString("ad_placement"));
        assertEquals(2, roi.getInt("ad_type"));
        assertEquals(8.0, roi.getDouble("ecpm"), 0);
        assertEquals(4, EventQueue.eventQueue.size());
    }

    @Test
    public void aSourceThatFailsToLoadIsReported() throws Exception {
        position("stat-fail", source("CSJ", 2, ""));
        load("stat-fail", new AdWorkerParams());
        awaitMain(() -> events.contains("failed"));
        assertEquals(List.of(""), logged);
    }
}
