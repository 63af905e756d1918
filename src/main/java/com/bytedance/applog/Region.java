package com.bytedance.applog;

/**
 * The data region the log reports to, by its number.
 */
public final class Region {
    public final int type;

    private Region(int type) {
        this.type = type;
    }

    public static Region of(int type) {
        return new Region(type);
    }
}
