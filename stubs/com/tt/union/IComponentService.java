/*
 * Stand-in for the OS-scene (lock screen, wallpaper) vendor component's service interface, which
 * the app loads by reflection and which can't be had here: the members that ComponentProxy calls and
 * NoOpComponentService2 implements, and its handler types (none of their members is called).
 */
package com.tt.union;

import android.app.Application;

public interface IComponentService {

    void init(Application application, String appId, String appSecret, String referrer, boolean isWakeUp, int pluginState);

    void init(Application application, String appId, String appSecret, boolean isWakeUp, int pluginState);

    void registerCallbacks(Application application);

    void setNewSceneOSEnable(boolean enable);

    boolean isNewSceneOSEnable();

    void setSysShowSplashAd(boolean show);

    boolean isSysShowSplashAd();

    void setSysShowFlowAD(boolean show);

    boolean isSysShowFlowAD();

    void setSysCloseOldStyle(boolean close);

    boolean isSysCloseOldStyle();

    boolean isInitialized();

    void updateTestMode(boolean testMode);

    boolean isTestMode();

    void setLogcatEnabled(boolean enable);

    boolean isLogcatEnabled();

    void setWriteLogFile(boolean write);

    boolean canWriteLogFile();

    void setIsInstallGuideEnable(boolean enable);

    void useCustomLockScreenStyle();

    void setOAEnabled(boolean enabled);

    boolean isOAEnabled();

    void setRandomUrlEnable(boolean enable);

    Application getApplication();

    void setAutoStartHandler(IAutoStartHandler handler);

    void setShownCountHandler(IShownCountHandler handler);

    void setTestHandler(ITestHandler handler);

    void setTimeTaskHandler(ITimeTaskHandler handler);

    void requestConfigBySceneSdk();

    void testPageResultReport();

    boolean isIsHalfTimes();

    void setIsHalfTimes(boolean halfTimes);

    boolean isDoubleDelayInitTime();

    void setIsDoubleDelayInitTime(boolean isDouble);

    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDouble);

    boolean isDoubleIntervalWhenWallpaperServiceAlive();

    void setContentId(String contentId);

    String getContentId();

    String getVersion();

    void setWallpaperServiceName(String name);

    String getWallpaperServiceName();

    void requestConfigForce(int forceBit);

    void setForegroundEnable(boolean enable);

    interface IAutoStartHandler {
    }

    interface IShownCountHandler {
    }

    interface ITestHandler {
    }

    interface ITimeTaskHandler {
    }
}
