package com.obraren.content.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the content module that serves a platform by its interface; ContentSdk registers them. */
public final class Module {

    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    private Module() {
    }

    public static <T> void register(Class<T> type, T module) {
        MODULES.put(type, module);
    }

    public static <T> T get(Class<T> type) {
        Object module = MODULES.get(type);
        if (module == null) {
            throw new IllegalStateException("no content module registered for " + type.getName());
        }
        return type.cast(module);
    }
}
