/*
 * A plain mutable holder for a name, tags, source and position; position starts at -1.
 */
package com.cm.base.infoc.common;

import java.util.List;

public final class ReportBundle {
    public String name;
    public int position = -1;
    public List<String> tags;
    public String source;
}
