package com.obraren.sceneadsdk.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the ad SDK's module services by their interface; each module registers its own at init.
 */
public final class ModuleService {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ModuleService() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The registered service, or null when no module registered one (callers check). */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
