package com.cm.base.infoc.model;

/**
 * Which records the client reports: all of them.
 */
public enum ReportPolicy {
    All
}
