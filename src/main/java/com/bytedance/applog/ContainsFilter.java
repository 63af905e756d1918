/*
 * Filter that matches a key only by exact membership, either in its own key set or in a set passed
 * in, with no partial matching.
 */
package com.bytedance.applog;

import java.util.HashMap;
import java.util.HashSet;

public class ContainsFilter extends FilterBase{
    public ContainsFilter(HashSet<String> keys, HashMap<String, HashSet<String>> categories) {
        super(keys, categories);
    }

    @Override
    public boolean containsKey(String key){
        return keys.contains(key);
    }

    @Override
    public boolean containsIn(HashSet<String> filterKeys, String key) {
        return filterKeys.contains(key);
    }
}
