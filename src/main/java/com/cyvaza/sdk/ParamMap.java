package com.cyvaza.sdk;

import java.util.LinkedHashMap;

/** A request's params, in order. */
public class ParamMap extends LinkedHashMap<String, String> {

    /** keyAndValues: key, value, key, value ... */
    static ParamMap of(String... keyAndValues) {
        ParamMap map = new ParamMap();
        for (int i = 0; i + 1 < keyAndValues.length; i += 2) {
            map.put(keyAndValues[i], keyAndValues[i + 1]);
        }
        return map;
    }
}
