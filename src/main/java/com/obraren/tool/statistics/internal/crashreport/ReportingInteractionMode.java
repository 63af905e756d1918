package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the crash reporter tells the user of a crash.
 */
public enum ReportingInteractionMode {
    /** A notification, drawn from the reporter's notification bundle. */
    NOTIFICATION
}
