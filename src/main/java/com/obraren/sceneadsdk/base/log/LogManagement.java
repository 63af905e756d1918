package com.obraren.sceneadsdk.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which kinds of the ad SDK's log are written: a kind that is not enabled is switched off (its tag
 * writes nothing); a tag of no kind always writes. Until the enabled kinds are set, all are on.
 */
public final class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private volatile Set<String> enabled;

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public void initEnableLog(LogConfigE[] logs) {
        Set<String> values = new HashSet<>();
        for (LogConfigE log : logs) {
            values.add(log.getValue());
        }
        enabled = values;
    }

    /** Whether the tag belongs to a kind of log that is switched off. */
    public boolean isDisEnable(String value) {
        Set<String> on = enabled;
        if (on == null || on.contains(value)) {
            return false;
        }
        for (LogConfigE log : LogConfigE.values()) {
            if (log.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
