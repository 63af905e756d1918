/*
 * Tests the Analytics record client against a local BackendStandIn. Records are queued, then sent
 * as one POST to INFOC_PATH when the InfocConfig timer fires; the timer is driven by idling
 * Robolectric's main looper. Records stay queued while the backend has no answer for the path and
 * are cleared once a report succeeds. The second test checks that a high-priority record that
 * keeps failing is dropped after getMaxRetryCount requests, and that a CLOSED client queues
 * nothing. Because requests are not seen at once after a call, checks go through await, which
 * polls instead of asserting straight away.
 */
package com.cm.base.infoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import com.cm.base.infoc.base.InfocConfig;
import com.cm.base.infoc.common.CommonParams;
import com.quavafen.stepaward.StepAwardApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import unnamed.Analytics;

@RunWith(RobolectricTestRunner.class)
public class RecordClientTest {

    /**
     * Set by each test and closed in stopBackend; it stays null if a test fails before starting
     * it, hence the null check there.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * Polls up to 100 times with 50 ms between tries, about 5 s in all, then asserts once more, so
     * a condition that never holds fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The record client's requests (the event log may post to the same backend). */
    private List<BackendStandIn.Received> reports() {
        // Order follows backend.received(), and the test indexes into this list, so
        // reports().get(1) is the second request to INFOC_PATH.
        List<BackendStandIn.Received> reports = new ArrayList<>();
        for (BackendStandIn.Received request : backend.received()) {
            if (request.path.equals(StepAwardApplication.INFOC_PATH)) {
                reports.add(request);
            }
        }
        return reports;
    }

    /**
     * The value is stored in its string form, so values("amount", 3) puts "3" under "amount".
     */
    private static ContentValues values(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put(key, String.valueOf(value));
        return values;
    }

    @Test
    public void recordsAreKeptAndReportedOnTheScheduleWithTheCommonParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(0);
        // the start's init, pointed at this test's backend
        Analytics.init(app, backend.url() + StepAwardApplication.INFOC_PATH, values("product", "18503"), 0,
                new CommonParams(app));
        // Starts the periodic send that the looper idling below triggers; the second test never
        // calls this and drives sends with report() instead.
        InfocConfig.getInstance().startTimer();

        Analytics.enqueueRecord("step_page", values("page", "main"), false);
        Analytics.recordJson("step_click", "{\"button\":\"withdraw\",\"count\":2}", false);
        // Normal-priority records are only queued until the send interval passes, so no request
        // has gone out yet.
        assertEquals(0, reports().size());

        // the backend has no answer for the path yet: the report fails, the records are kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Analytics.getSendIntervalSeconds()));
        await(() -> reports().size() == 1);
        // Gives the failed send time to finish before pending is checked; both records must still
        // be queued.
        Thread.sleep(100);
        assertEquals(2, InfocConfig.getInstance().getPending().size());

        // From now on the path answers "ok", so the next report succeeds.
        backend.put(StepAwardApplication.INFOC_PATH, "ok");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Analytics.getSendIntervalSeconds()));
        // Pending only empties after a successful report.
        await(() -> InfocConfig.getInstance().getPending().isEmpty());
        // Index 0 was the failed request and index 1 is the first one that succeeded.
        JSONObject report = new JSONObject(reports().get(1).body);
        // app_id carries the "product" value that was passed to init.
        assertEquals("18503", report.getString("app_id"));
        JSONObject common = report.getJSONObject("common");
        assertEquals(app.getPackageName(), common.getString("_package"));
        assertEquals(1, common.getInt("_os"));
        assertEquals("18503", common.getString("product"));
        JSONArray records = report.getJSONArray("records");
        // Records keep their enqueue order: step_page first, then step_click.
        assertEquals("step_page", records.getJSONObject(0).getString("table"));
        assertEquals("main", records.getJSONObject(0).getJSONObject("values").getString("page"));
        // The JSON string given to recordJson arrives as a nested values object, so count comes
        // back as the number 2.
        assertEquals(2, records.getJSONObject(1).getJSONObject("values").getInt("count"));

        // a high-priority record goes at once
        Analytics.enqueueRecord("step_withdraw", values("amount", 3), true);
        // The third request comes without idling the looper because the record was enqueued with
        // high priority.
        await(() -> reports().size() == 3);
        await(() -> InfocConfig.getInstance().getPending().isEmpty());
    }

    @Test
    public void aRecordThatKeepsFailingIsDroppedAfterItsTriesAndAClosedClientTakesNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(0);
        // Uses empty ContentValues and no startTimer, so the only sends are the high-priority
        // enqueue and the explicit report() calls.
        Analytics.init(app, backend.url() + StepAwardApplication.INFOC_PATH, new ContentValues(), 0,
                new CommonParams(app));

        Analytics.enqueueRecord("failing", values("a", 1), true);
        // The enqueue makes try 1 and each report() makes one more. With a max of 3, the loop
        // checks for 1 and then 2 requests and triggers tries 2 and 3.
        for (int i = 1; i < Analytics.getMaxRetryCount(); i++) {
            // Copies i into an effectively final local so the lambda can capture it.
            int tries = i;
            await(() -> reports().size() == tries);
            // Between failures the record stays queued, still one entry.
            assertEquals(1, InfocConfig.getInstance().getPending().size());
            InfocConfig.getInstance().report();
        }
        // After the last allowed try fails, the record is dropped and the total request count
        // equals the max.
        await(() -> InfocConfig.getInstance().getPending().isEmpty());
        assertEquals(Analytics.getMaxRetryCount(), reports().size());

        // Sets the state field directly. The finally block restores OPEN because InfocConfig is a
        // shared instance that later tests also use.
        InfocConfig.getInstance().state = com.cm.base.infoc.model.InfocState.CLOSED;
        try {
            Analytics.enqueueRecord("closed", values("a", 1), true);
            assertTrue(InfocConfig.getInstance().getPending().isEmpty());
        } finally {
            InfocConfig.getInstance().state = com.cm.base.infoc.model.InfocState.OPEN;
        }
    }
}
