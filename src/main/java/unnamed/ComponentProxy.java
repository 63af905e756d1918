/*
 * Static front for an IComponentService that is found by reflection, so callers can configure it
 * before it exists. Nearly every setter passes its call straight to getService() when initialized
 * is true; otherwise it wraps the call in a Runnable and adds it to pendingTasks. initComponent
 * runs startup in a fixed order under the class lock: invokeRemoteInit, then the
 * pendingRandomUrlTasks queue, then service.init, then pendingTasks. setupApplication also sets up
 * a multi-process MMKV store and counts activities in it until initialization.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tt.union.IComponentService;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComponentProxy {

    /**
     * Cached result of getService, which can be the no-op fallback; once it is set, no further
     * reflective lookup happens.
     */
    public static IComponentService service = null;
    /**
     * Only getService sets this, and only after a successful lookup; initComponent never sets it
     * directly, and the no-op fallback leaves it false.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    // Calls made before the service is available; replayed after init
    public static CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    // Replayed before init instead of after it
    public static CopyOnWriteArrayList<Runnable> pendingRandomUrlTasks = new CopyOnWriteArrayList<>();

    
    /**
     * Looks up a single-String method by name on a class loaded by name and calls it with the
     * service as the receiver. Only the four reflective checked exceptions are caught and printed.
     * A runtime exception thrown by invoke escapes to the caller, or to initComponent when the
     * call is replayed.
     */
    public static void invokeWithParam(String param) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + param);
                    IComponentService componentService = ComponentProxy.getComponentService();
                    Class<?> proxyClass = Class.forName(StringCipher.encodeString(""));
                    Method method = proxyClass.getMethod(StringCipher.encodeString(""), String.class);
                    method.invoke(componentService, param);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        // When ready, the call runs at once on the caller's thread; a queued call runs later on
        // whichever thread calls initComponent.
        if (initialized.get()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    
    /**
     * Forward-or-queue pattern shared by the setters below: forceBit is captured when the lambda
     * is created, so the replay uses the value from the time of the call.
     */
    public static void forceRequestConfig(int forceBit) {
        if (initialized.get()) {
            getService().requestConfigForce(forceBit);
        } else {
            pendingTasks.add(() -> getService().requestConfigForce(forceBit));
        }
    }

    
    public static void setTestHandler2(IComponentService.ITestHandler handler) {
        if (initialized.get()) {
            getService().setTestHandler(handler);
        } else {
            pendingTasks.add(() -> getService().setTestHandler(handler));
        }
    }

    
    public static void setShownCountHandler2(IComponentService.IShownCountHandler shownCountHandler) {
        if (initialized.get()) {
            getService().setShownCountHandler(shownCountHandler);
        } else {
            pendingTasks.add(() -> getService().setShownCountHandler(shownCountHandler));
        }
    }

    
    public static void setTimeTaskHandler2(IComponentService.ITimeTaskHandler handler) {
        if (initialized.get()) {
            getService().setTimeTaskHandler(handler);
        } else {
            pendingTasks.add(() -> getService().setTimeTaskHandler(handler));
        }
    }

    
    public static void setAutoStartHandler2(IComponentService.IAutoStartHandler handler) {
        if (initialized.get()) {
            getService().setAutoStartHandler(handler);
        } else {
            pendingTasks.add(() -> getService().setAutoStartHandler(handler));
        }
    }

    
    public static void setContentId(String contentId) {
        if (initialized.get()) {
            getService().setContentId(contentId);
        } else {
            pendingTasks.add(() -> getService().setContentId(contentId));
        }
    }

    
    public static void reportTestPageResult() {
        if (initialized.get()) {
            getService().testPageResultReport();
        } else {
            pendingTasks.add(() -> getService().testPageResultReport());
        }
    }

    
    public static void setIsInstallGuideEnable(boolean isInit) {
        if (initialized.get()) {
            getService().setIsInstallGuideEnable(isInit);
        } else {
            pendingTasks.add(() -> getService().setIsInstallGuideEnable(isInit));
        }

    }

    
    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getService().useCustomLockScreenStyle();
        } else {
            pendingTasks.add(() -> getService().useCustomLockScreenStyle());
        }
    }

    
    public static void setWallpaperServiceName2(String name) {
        if (initialized.get()) {
            getService().setWallpaperServiceName(name);
        } else {
            pendingTasks.add((Runnable) () -> getService().setWallpaperServiceName(name));
        }
    }

    
    public static void setLogcatEnabled3(boolean enable) {
        if (initialized.get()) {
            getService().setLogcatEnabled(enable);
        } else {
            pendingTasks.add(() -> getService().setLogcatEnabled(enable));
        }
    }

    
    public static void setWriteLogFile2(boolean isWrite) {
        if (initialized.get()) {
            getService().setWriteLogFile(isWrite);
        } else {
            pendingTasks.add(() -> getService().setWriteLogFile(isWrite));
        }
    }

    
    public static void setSysShowFlowAD2(boolean show) {
        if (initialized.get()) {
            getService().setSysShowFlowAD(show);
        } else {
            pendingTasks.add(() -> getService().setSysShowFlowAD(show));
        }
    }

    
    public static void setIsDoubleIntervalWhenWallpaperServiceAlive2(boolean isDouble) {
        if (initialized.get()) {
            getService().setIsDoubleIntervalWhenWallpaperServiceAlive(isDouble);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleIntervalWhenWallpaperServiceAlive(isDouble));
        }
    }

    
    public static void setIsDoubleDelayInitTime2(boolean isDouble) {
        if (initialized.get()) {
            getService().setIsDoubleDelayInitTime(isDouble);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleDelayInitTime(isDouble));
        }
    }

    
    public static void setNewSceneOSEnable2(boolean enable) {
        if (initialized.get()) {
            getService().setNewSceneOSEnable(enable);
        } else {
            pendingTasks.add(() -> getService().setNewSceneOSEnable(enable));
        }
    }

    
    public static void setOAEnabled2(boolean enabled) {
        if (initialized.get()) {
            getService().setOAEnabled(enabled);
        } else {
            pendingTasks.add(() -> getService().setOAEnabled(enabled));
        }
    }

    
    public static void setSysCloseOldStyle2(boolean isClose) {
        if (initialized.get()) {
            getService().setSysCloseOldStyle(isClose);
        } else {
            pendingTasks.add(() -> getService().setSysCloseOldStyle(isClose));
        }
    }

    
    public static void setForegroundEnable2(boolean enable) {
        if (initialized.get()) {
            getService().setForegroundEnable(enable);
        } else {
            pendingTasks.add(() -> getService().setForegroundEnable(enable));
        }
    }

    
    public static void updateTestMode2(boolean testMode) {
        if (initialized.get()) {
            getService().updateTestMode(testMode);
        } else {
            pendingTasks.add(() -> getService().updateTestMode(testMode));
        }
    }

    
    public static void setSysShowSplashAd2(boolean show) {
        if (initialized.get()) {
            getService().setSysShowSplashAd(show);
        } else {
            pendingTasks.add(() -> getService().setSysShowSplashAd(show));
        }
    }

    
    public static void setIsHalfTimes2(boolean isHalfTimes) {
        if (initialized.get()) {
            getService().setIsHalfTimes(isHalfTimes);
        } else {
            pendingTasks.add(() -> getService().setIsHalfTimes(isHalfTimes));
        }
    }

    
    /**
     * Passes a null referrer. The nested call to the synchronized initComponent succeeds because
     * the class lock is reentrant for the thread that holds it.
     */
    public static synchronized void initWithConfig(Application application,String appId, String appSecret, boolean isWakeUP, int pluginState, String tag) {
        initComponent(application,appId, appSecret, null, isWakeUP, pluginState, tag);
    }

    // Looks the service up by reflection; falls back to a no-op implementation on failure
    public static IComponentService getService() {
        if (service != null) {
            return service;
        }
        try {
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
            Class<?> targetClass = Class.forName(StringCipher.encodeString(""));
            Method method = targetClass.getMethod(StringCipher.encodeString(""));
            // The factory method is static, so invoke gets null as its target. A result that does
            // not implement IComponentService makes the cast throw, and the catch turns that into
            // the fallback.
            service = (IComponentService) method.invoke(null);
            // This is the only place the flag becomes true. From here on every setter forwards
            // directly, even when the first lookup happens inside a replayed pendingRandomUrlTasks
            // runnable.
            initialized.set(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + e.getMessage());
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
            // The fallback is cached in service, so the lookup is not tried again. The flag stays
            // false, so setters keep adding to pendingTasks and isInitialized keeps returning
            // false.
            service = new NoOpComponentService2();
        }
        return service;
    }

    
    public static void setupApplication(final Application application) {
        LogUtils.logd(StringCipher.encodeString(""),StringCipher.encodeString(""));
        // After initialization this path only registers the callbacks; the MMKV setup and the
        // activity tracking below run only on the not-yet-initialized path.
        if (initialized.get()) {
            getService().registerCallbacks(application);
        } else {
            pendingTasks.add(() -> getService().registerCallbacks(application));
            String filesDir = application.getFilesDir().getAbsolutePath() + StringCipher.encodeString("");
            // On API 19, MMKV gets an explicit root under filesDir and a ReLinker-based loader for
            // its native library; other API levels use the default initialize.
            if (Build.VERSION.SDK_INT == 19) {
                MMKV.initialize(filesDir, libName -> com.getkeepsafe.relinker.ReLinker.loadLibrary(application, libName));
            } else {
                MMKV.initialize(application);
            }
            // MULTI_PROCESS_MODE lets every process of the app read and write the same flag and
            // counter.
            MMKV kv = MMKV.mmkvWithID(StringCipher.encodeString(""), MMKV.MULTI_PROCESS_MODE);
            boolean isMainProcess = application.getPackageName().equals(AppUtils.getCurProcessName(application));
            // Only the main process resets the flag to false and the counter to 0, so other
            // processes keep the state it left instead of wiping it.
            if (isMainProcess) {
                kv.putBoolean(StringCipher.encodeString(""), false);
                kv.putInt(StringCipher.encodeString(""), 0);
            }

            // The listener stays registered for the life of the app, but each handler checks the
            // flag first, so it stops writing once initialized is true.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (!ComponentProxy.getInitialized().get()) {
                        boolean appInBg = kv.getBoolean(StringCipher.encodeString(""), false);
                        int activityCount = kv.getInt(StringCipher.encodeString(""), 0);
                        // The counter goes up by one for each created activity, and appInBg is set
                        // to true the first time.
                        kv.putInt(StringCipher.encodeString(""), activityCount + 1);
                        if (!appInBg) {
                            kv.putBoolean(StringCipher.encodeString(""), true);
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (!ComponentProxy.getInitialized().get()) {
                        boolean appInBg = kv.getBoolean(StringCipher.encodeString(""), false);
                        int activityCount = kv.getInt(StringCipher.encodeString(""), 0);
                        // The counter is decremented, but the test uses the value read before the
                        // decrement. With one activity created (counter 1, appInBg true), stopping
                        // it writes 0 and leaves appInBg true; only a stop that reads 0 clears it,
                        // and that stop writes -1.
                        kv.putInt(StringCipher.encodeString(""), activityCount - 1);
                        if (activityCount == 0 && appInBg) {
                            kv.putBoolean(StringCipher.encodeString(""), false);
                        }
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    
    /**
     * This setter uses the separate queue, so during initComponent its value reaches the service
     * before service.init runs.
     */
    public static void setRandomUrlEnable2(boolean enable) {
        if (initialized.get()) {
            getService().setRandomUrlEnable(enable);
        } else {
            pendingRandomUrlTasks.add(() -> getService().setRandomUrlEnable(enable));
        }
    }

    /**
     * Order matters: remote init first, then the random-URL settings, then init with the
     * credentials, then every other queued call. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so tasks added during the replay are not run in this pass. An exception from init
     * or from any runnable stops the rest of the replay.
     */
    public static synchronized void initComponent(Application application,String appId, String appSecret, String referrer, boolean isWakeUP, int pluginState, String tag) {
        invokeRemoteInit(tag);
        Iterator<Runnable> iterator = pendingRandomUrlTasks.iterator();
        while (iterator.hasNext()) {
            Runnable runnable = iterator.next();
            runnable.run();
        }
        // If no lookup has happened yet, this call performs it and flips initialized before the
        // pendingTasks replay starts.
        getService().init(application,appId, appSecret, referrer, isWakeUP, pluginState);
        Iterator<Runnable> iterator2 = pendingTasks.iterator();
        while (iterator2.hasNext()) {
            Runnable runnable = iterator2.next();
            runnable.run();
        }
    }

    /**
     * Calls a static method taking a Context and two Strings on a class loaded by name, using the
     * Utils application context and the caller's tag. Any exception is printed, logged and
     * swallowed, so initComponent carries on with the queues.
     */
    public static void invokeRemoteInit(String tag) {
        try {
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
            Class<?> targetClass = Class.forName(StringCipher.encodeString(""));
            Method method = targetClass.getMethod(StringCipher.encodeString(""), Context.class, String.class, String.class);
            method.invoke(targetClass, Utils.getApp(), tag, StringCipher.encodeString(""));
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + e.getMessage());
        }
    }

    /**
     * Returns the shared flag object itself, so callers can read it and also change it.
     */
    public static AtomicBoolean getInitialized() {
        return initialized;
    }

    public static IComponentService getComponentService() {
        return getService();
    }

    public static String getLabel() {
        return StringCipher.encodeString("");
    }

    /**
     * Returns false without starting a lookup until a successful lookup has happened; after that
     * it reports what the service's own isInitialized says.
     */
    public static boolean isInitialized() {
        if (initialized.get()) {
            return getService().isInitialized();
        }
        return false;
    }

    /**
     * Same forward-or-queue pattern, but it takes the class lock. A call made while initComponent
     * is running waits for it to finish, then finds the flag set and forwards directly.
     */
    public static synchronized void requestConfigBySceneSdk() {
        if (initialized.get()) {
            getService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> getService().requestConfigBySceneSdk());
        }
    }

}
