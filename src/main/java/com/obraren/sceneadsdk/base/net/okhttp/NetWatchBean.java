/*
 * Records when each stage of one network call happened, as wall-clock milliseconds keyed by the
 * stage's name, plus a separately stored stamp time. Each save method overwrites its own key, so a
 * stage recorded twice keeps only its latest time.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The times of one request's stages (okhttp's events), and the time its address was stamped with.
 */
public class NetWatchBean {

    /**
     * Insertion-ordered, so iterating gives stages in the order they were first recorded; saving
     * an existing key again updates its time but keeps its place.
     */
    private final Map<String, Long> times = new LinkedHashMap<>();

    /**
     * Kept apart from the stage map and set only from the caller's value, not from the clock.
     */
    private long requestRd;

    public void saveRequestRd(long time) {
        requestRd = time;
    }

    public void saveCallEnd() {
        times.put("callEnd", System.currentTimeMillis());
    }

    public void saveCallFail() {
        // Failure and normal end use separate keys, so the map shows which way the call finished.
        times.put("callFail", System.currentTimeMillis());
    }

    public void saveCallStart() {
        // Times come from System.currentTimeMillis, so the gap between two stages is elapsed
        // wall-clock time and shifts if the device clock is changed between them.
        times.put("callStart", System.currentTimeMillis());
    }

    public void saveConnectEnd() {
        times.put("connectEnd", System.currentTimeMillis());
    }

    public void saveConnectStart() {
        times.put("connectStart", System.currentTimeMillis());
    }

    public void saveDnsEnd() {
        times.put("dnsEnd", System.currentTimeMillis());
    }

    public void saveDnsStart() {
        times.put("dnsStart", System.currentTimeMillis());
    }

    public void saveRequestBodyEnd() {
        times.put("requestBodyEnd", System.currentTimeMillis());
    }

    public void saveRequestBodyStart() {
        times.put("requestBodyStart", System.currentTimeMillis());
    }

    public void saveRequestHeadersEnd() {
        times.put("requestHeadersEnd", System.currentTimeMillis());
    }

    public void saveRequestHeadersStart() {
        times.put("requestHeadersStart", System.currentTimeMillis());
    }

    public void saveResponseBodyEnd() {
        times.put("responseBodyEnd", System.currentTimeMillis());
    }

    public void saveResponseBodyStart() {
        times.put("responseBodyStart", System.currentTimeMillis());
    }

    public void saveResponseHeadersEnd() {
        times.put("responseHeadersEnd", System.currentTimeMillis());
    }

    public void saveResponseHeadersStart() {
        times.put("responseHeadersStart", System.currentTimeMillis());
    }

    public void saveSecureConnectEnd() {
        times.put("secureConnectEnd", System.currentTimeMillis());
    }

    public void saveSecureConnectStart() {
        times.put("secureConnectStart", System.currentTimeMillis());
    }
}
