/*
 * Records go into a locked pending list, and each report, whether from the timer, the receiver,
 * the activity tracker or a high-priority enqueue, is handed to one sender thread, so only one
 * report runs at a time. A report copies the pending list, posts the copy and then, under the
 * lock, removes the copy on success or adds one to each copied record's failure count. The handler
 * must be set before startTimer, since the timer posts itself on it.
 */
package com.cm.base.infoc.base;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;

import com.cm.base.infoc.common.CommonParams;
import com.cm.base.infoc.common.InfocRecord;
import com.cm.base.infoc.model.InfocState;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.InfocPreferences;
import unnamed.Logger;

/**
 * The record client: it keeps the records it is given and reports them to the report address
 * (InfocInitParams.tableName) every send interval, at once for a high-priority record, when the
 * network changes, on the hourly alarm and when the app goes to the background. A report carries
 * the common params (the app's CommonParams and the init values) and the records, as JSON in
 * Base64. A 2xx answer takes the records; otherwise they are kept and tried again, each up to the
 * retry count.
 */
public final class InfocConfig {

    /**
     * Holds the time of the last successful report, written through InfocPreferences after a 2xx
     * answer.
     */
    public static final String LAST_REPORT_KEY = "infoc_last_report_time";
    /**
     * A record whose count is 4 or more makes enqueue ask for a report at once.
     */
    private static final int HIGH_PRIORITY = 4;

    private static final InfocConfig INSTANCE = new InfocConfig();

    /**
     * CLOSED makes reportNow return without sending; records are still queued meanwhile.
     */
    public volatile InfocState state = InfocState.OPEN;
    public Context context;
    public Handler handler;
    public boolean autoPostEnabled = true;
    /** The local config file the app may hand in (the app gives none). */
    public InputStream configStream;
    public String cmid = "";
    /**
     * A locale change only clears the cached common params, so the next report builds them again;
     * any other broadcast this receiver gets asks for a report.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                CommonParams params = Analytics.getCallback();
                if (params != null) {
                    params.clearCache();
                }
            } else {
                report();
            }
        }
    };

    private final List<InfocRecord> pending = new ArrayList<>();
    /**
     * Counts the failed reports of each kept record; a record's entry goes when it is sent or
     * dropped.
     */
    private final Map<InfocRecord, Integer> failures = new HashMap<>();
    /**
     * One thread, so reports run one after another and never post the same records twice at once.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            report();
            // The interval is read again on each run, so a changed value applies from the next
            // cycle; 60 seconds gives a 60000 ms delay.
            handler.postDelayed(this, Analytics.getSendIntervalSeconds() * 1000L);
        }
    };

    private InfocConfig() {
    }

    public static InfocConfig getInstance() {
        return INSTANCE;
    }

    public void enqueue(InfocRecord record) {
        synchronized (pending) {
            pending.add(record);
        }
        if (record.count >= HIGH_PRIORITY) {
            report();
        }
    }

    /** The records kept and not yet reported. */
    public List<InfocRecord> getPending() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }

    public void startTimer() {
        // Removing the pending timer first keeps a repeated call from starting a second chain of
        // reports.
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, Analytics.getSendIntervalSeconds() * 1000L);
    }

    /** Reports the kept records, off the calling thread. */
    public void report() {
        sender.execute(this::reportNow);
    }

    private void reportNow() {
        String address = InfocInitParams.getInstance().tableName;
        // A copy, so the post runs outside the lock and enqueue isn't blocked while it waits on
        // the network.
        List<InfocRecord> batch = getPending();
        // An empty queue sends no request.
        if (!Analytics.isSendEnabled() || state == InfocState.CLOSED || address == null || batch.isEmpty()) {
            return;
        }
        boolean sent;
        try {
            sent = post(address, body(batch));
        } catch (Exception e) {
            Logger.error(e);
            sent = false;
        }
        synchronized (pending) {
            if (sent) {
                // Only the posted copy is removed; records added during the post stay for the next
                // report.
                pending.removeAll(batch);
                for (InfocRecord record : batch) {
                    failures.remove(record);
                }
                if (context != null) {
                    InfocPreferences.putLong3(LAST_REPORT_KEY, System.currentTimeMillis());
                }
                return;
            }
            for (InfocRecord record : batch) {
                // With a retry count of 3, a record fails with counts 1 and 2 and is kept, then on
                // its third failure reaches 3 and is dropped.
                int failed = failures.containsKey(record) ? failures.get(record) + 1 : 1;
                if (failed >= Analytics.getMaxRetryCount()) {
                    pending.remove(record);
                    failures.remove(record);
                    Logger.log("record dropped after " + failed + " tries: " + record.label);
                } else {
                    failures.put(record, failed);
                }
            }
        }
    }

    private JSONObject body(List<InfocRecord> batch) throws JSONException {
        JSONObject common = new JSONObject();
        CommonParams params = Analytics.getCallback();
        if (params != null) {
            put(common, params.getCommonValues());
        }
        // Init values are put after the callback's, so a key in both takes the init value.
        put(common, InfocInitParams.getInstance().values);
        JSONArray records = new JSONArray();
        for (InfocRecord record : batch) {
            JSONObject values = new JSONObject();
            put(values, record.values);
            // Each record goes out as its label under "table" with its values.
            records.put(new JSONObject().put("table", record.label).put("values", values));
        }
        return new JSONObject()
                .put("app_id", Analytics.getAppId())
                .put("sdk_version", Analytics.getSdkVersion())
                .put("common", common)
                .put("records", records);
    }

    private static void put(JSONObject json, ContentValues values) throws JSONException {
        // A null set of values adds nothing.
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            json.put(entry.getKey(), entry.getValue());
        }
    }

    private static boolean post(String address, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Base64.encode(body.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 is a failed report; exceptions go up to reportNow,
            // which counts them as failures too.
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
