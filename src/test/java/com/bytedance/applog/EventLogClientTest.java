package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLogClientTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        // Empties the static queue so that events left by an earlier test do not change the
        // counts.
        EventQueue.drainEvents(new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Both filters are static on AppLog and would otherwise leak into the next test.
        AppLog.setBlockFilter(null);
        AppLog.setEventFilter(null);
        backend.close();
    }

    private static HashSet<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /**
     * Flattens the events arrays of every request the backend received, in order. Bodies of failed
     * requests are included.
     */
    private List<JSONObject> sentEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (BackendStandIn.Received request : backend.received()) {
            JSONArray batch = new JSONObject(request.body).getJSONArray("events");
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
        }
        return events;
    }

    @Test
    public void eventsAreFilteredQueuedAndUploadedInBatchesKeptWhileTheHostFails() throws Exception {
        HashMap<String, HashSet<String>> blockedParams = new HashMap<>();
        blockedParams.put("page_view", set("secret"));
        AppLog.setBlockFilter(new SetFilter(set("blocked_event"), blockedParams));

        for (int i = 0; i < 120; i++) {
            AppLog.onEventV3("page_view", new JSONObject().put("page", "p" + i).put("secret", "s"));
        }
        // The blocked event never enters the queue, so only the 120 page views are counted.
        AppLog.onEventV3("blocked_event", new JSONObject().put("page", "x"));
        assertEquals(120, EventQueue.eventQueue.size());

        // the host answers no data for the path: the first batch fails, all events stay queued
        assertFalse(AppLog.flush());
        // A failed batch stops the flush, so only one request reaches the backend.
        assertEquals(1, backend.received().size());
        assertEquals("applog/events", backend.received().get(0).path);
        assertEquals(120, EventQueue.eventQueue.size());

        backend.put("applog/events", "ok");
        assertTrue(AppLog.flush());
        assertEquals(0, EventQueue.eventQueue.size());
        List<BackendStandIn.Received> requests = backend.received();
        // With the path answering, the 120 events go as 50, 50 and 20. These three requests plus
        // the earlier failed one make four.
        assertEquals(4, requests.size());
        assertEquals(50, new JSONObject(requests.get(1).body).getJSONArray("events").length());
        assertEquals(20, new JSONObject(requests.get(3).body).getJSONArray("events").length());
        JSONObject header = new JSONObject(requests.get(3).body).getJSONObject("header");
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), header.getString("app_name"));
        // the product id and the manifest's version
        assertEquals(18503, header.getInt("app_id"));
        assertEquals("1.0", header.getString("app_version"));
        assertFalse(header.optString("cdid").isEmpty());

        // The first 50 events belong to the failed request, so indices 50 to 170 are the 120
        // uploaded events in their original order.
        List<JSONObject> events = sentEvents().subList(50, 170);
        assertEquals("p0", events.get(0).getJSONObject("params").getString("page"));
        assertEquals("p119", events.get(119).getJSONObject("params").getString("page"));
        for (JSONObject event : events) {
            assertEquals("page_view", event.getString("event"));
            // The block filter stripped the secret parameter from every page view.
            assertFalse(event.getJSONObject("params").has("secret"));
        }
    }

    @Test
    public void anAllowListLetsThroughOnlyItsEventsAndTheirListedParams() throws Exception {
        HashMap<String, HashSet<String>> allowedParams = new HashMap<>();
        allowedParams.put("ad_show", set("position"));
        AppLog.setEventFilter(new ContainsFilter(set("ad_show", "app_start"), allowedParams));

        AppLog.onEventV3("ad_show", new JSONObject().put("position", "1").put("user", "u"));
        AppLog.onEventV3("app_start", new JSONObject().put("cold", true));
        // ad_shown is not in the allow list, so it is dropped and two events stay queued.
        AppLog.onEventV3("ad_shown", new JSONObject());

        ArrayList<Event> queued = new ArrayList<>();
        EventQueue.drainEvents(queued);
        assertEquals(2, queued.size());
        // ad_show has a listed parameter set, so user is removed and only position remains.
        assertEquals("{\"position\":\"1\"}", queued.get(0).params.toString());
        // app_start has no entry in the parameter map, and its cold parameter still passes.
        assertTrue(queued.get(1).params.getBoolean("cold"));
    }
}
