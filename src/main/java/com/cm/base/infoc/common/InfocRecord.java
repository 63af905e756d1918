/*
 * A plain mutable holder that pairs a label and a count with a set of values.
 */
package com.cm.base.infoc.common;

import android.content.ContentValues;

public final class InfocRecord {
    public String label;
    public int count;
    public ContentValues values;
}
