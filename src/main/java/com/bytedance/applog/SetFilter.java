/*
 * Applies blacklist membership: an id is allowed exactly when it is absent from the set, and
 * isAllowed uses the base class's blocked set.
 */
package com.bytedance.applog;

import java.util.HashMap;
import java.util.HashSet;

public class SetFilter extends BaseFilter {
    public SetFilter(HashSet<String> blockedSet, HashMap<String, HashSet<String>> blockedComboMap) {
        super(blockedSet, blockedComboMap);
    }

    @Override
    public boolean isAllowed(String id) {
        return !blockedSet.contains(id);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> set, String id) {
        return !set.contains(id);
    }
}
