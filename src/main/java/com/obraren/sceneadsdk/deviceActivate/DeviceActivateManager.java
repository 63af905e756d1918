package com.obraren.sceneadsdk.deviceActivate;

/**
 * The device's activation state in the ad SDK: whether the user's login with the backend succeeded.
 */
public final class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private volatile boolean mLoginSuccess;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        mLoginSuccess = loginSuccess;
    }
}
