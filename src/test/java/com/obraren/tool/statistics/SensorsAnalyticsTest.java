/*
 * Checks the Sensors Analytics SDK as the app's start left it. The shared instance must not be the
 * SDK's empty implementation. EventTracker.trackAppClick must produce an "AppClick" event, seen by
 * a registered SAEventListener, whose properties carry the page name and element.
 */
package com.obraren.tool.statistics;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class SensorsAnalyticsTest {

    @Test
    public void theAppsStartStartsSensorsThoughItsServerAddressIsHidden() {
        // StepAwardApplication ran SensorsAnalytics.initSdk: the statistics settings' provider is
        // asked by a hidden path (none answers), yet the SDK started, with no server address
        assertFalse(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);
    }

    @Test
    public void aScreensEventReachesSensorsWithItsProperties() throws Exception {
        // A copy-on-write list lets the listener add from another thread while the test's streams
        // read it.
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            // Only trackEvent records anything; the other callbacks do nothing.
            @Override public void trackEvent(JSONObject event) { tracked.add(event); }
            @Override public void login() { }
            @Override public void logout() { }
            @Override public void identify() { }
            @Override public void resetAnonymousId() { }
        });
        EventTracker.trackAppClick("main", "steps");
        // Tracking does not finish before trackAppClick returns, so the test waits for the event.
        awaitMain(() -> tracked.stream().anyMatch(event -> "AppClick".equals(event.optString("event"))));
        // Takes the first "AppClick" event and reads its nested properties object.
        JSONObject properties = tracked.stream().filter(event -> "AppClick".equals(event.optString("event")))
                .findFirst().get().getJSONObject("properties");
        assertEquals("main", properties.getString("page_name"));
        assertEquals("steps", properties.getString("element"));
    }
}
