package com.obraren.sceneadsdk.base.services;

/**
 * The SDK config module's service (found through ModuleService when a module registers it).
 */
public interface ISdkConfigService {
    /** The user's city as the backend located it. */
    String getCity();
}
