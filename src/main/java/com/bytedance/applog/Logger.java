package com.bytedance.applog;

/**
 * Takes the event log's messages in place of logcat.
 */
public interface Logger {
    void log(String msg, Throwable t);
}
