package com.bytedance.applog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A block list: the events it holds are dropped, and of an event that has a set of params here,
 * those params.
 */
public abstract class BaseFilter {
    public final HashSet<String> blockedSet;
    public final HashMap<String, HashSet<String>> blockedComboMap;

    public BaseFilter(HashSet<String> blockedSet, HashMap<String, HashSet<String>> blockedComboMap) {
        this.blockedSet = blockedSet != null ? blockedSet : new HashSet<>();
        this.blockedComboMap = blockedComboMap != null ? blockedComboMap : new HashMap<>();
    }

    public abstract boolean isAllowed(String id);

    public abstract boolean isAllowedIn(HashSet<String> set, String id);

    /** Whether the event passes; its blocked params are taken off it. */
    public boolean filter(Event event) {
        if (!isAllowed(event.name)) {
            return false;
        }
        HashSet<String> blocked = blockedComboMap.get(event.name);
        if (blocked != null) {
            for (Iterator<String> it = event.params.keys(); it.hasNext(); ) {
                if (!isAllowedIn(blocked, it.next())) {
                    it.remove();
                }
            }
        }
        return true;
    }
}
