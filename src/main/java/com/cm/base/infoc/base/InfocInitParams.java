package com.cm.base.infoc.base;

import android.content.ContentValues;

/**
 * What the app gives the record client at init: the report address, the common values every
 * report carries besides the common params, and the certificate path's id.
 */
public final class InfocInitParams {

    private static final InfocInitParams INSTANCE = new InfocInitParams();

    public String tableName;
    public ContentValues values;
    public int count;
    public boolean enabled;

    private InfocInitParams() {
    }

    public static InfocInitParams getInstance() {
        return INSTANCE;
    }
}
