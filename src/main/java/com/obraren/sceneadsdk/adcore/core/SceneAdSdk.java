package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The ad SDK's entry: the app inits it once at start with its params.
 */
public final class SceneAdSdk {

    private static Application application;

    private static SceneAdParams params;

    private SceneAdSdk() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        LogUtils.setDebug(sceneAdParams.isDebug());
        ModuleService.register(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public String getAk() {
                return params.getAk();
            }

            @Override
            public String getSk() {
                return params.getSk();
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static String getPrdid() {
        return params.getPrdid();
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    /** Tells the SDK's web pages a message: it goes out on the EventBus to the page that shows. */
    public static void notifyWebPageMessage(String tag, String message) {
        EventBus.getDefault().post(new WebPageMessage(tag, message));
    }

    /** A message to the SDK's web pages. */
    public static final class WebPageMessage {

        public final String tag;

        public final String message;

        WebPageMessage(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }
}
