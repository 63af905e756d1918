package com.cm.base.infoc.model;

/**
 * Whether the record client takes records.
 */
public enum InfocState {
    OPEN,
    CLOSED
}
