package com.bytedance.applog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * An allow list: only the events it holds pass, and of an event that has a set of params here,
 * only those params.
 */
public abstract class FilterBase {
    public final HashSet<String> keys;
    public final HashMap<String, HashSet<String>> categories;

    public FilterBase(HashSet<String> keys, HashMap<String, HashSet<String>> categories) {
        this.keys = keys != null ? keys : new HashSet<>();
        this.categories = categories != null ? categories : new HashMap<>();
    }

    public abstract boolean containsKey(String key);

    public abstract boolean containsIn(HashSet<String> filterKeys, String key);

    /** Whether the event passes; the params it may not carry are taken off it. */
    public boolean filter(Event event) {
        if (!containsKey(event.name)) {
            return false;
        }
        HashSet<String> allowed = categories.get(event.name);
        if (allowed != null) {
            for (Iterator<String> it = event.params.keys(); it.hasNext(); ) {
                if (!containsIn(allowed, it.next())) {
                    it.remove();
                }
            }
        }
        return true;
    }
}
