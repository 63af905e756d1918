package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.CSJSource;
import com.obraren.sceneadsdk.iqiyicore.IqiyiSource;
import com.obraren.sceneadsdk.meishucore.MeishuSource;

/**
 * The ad SDK's entry: the app inits it once at start with its params. The ad networks register
 * under the platform names that the positions' configs use.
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
        AdSource.register("CSJ", new CSJSource());
        AdSource.register("Meishu", new MeishuSource());
        AdSource.register("Iqiyi", new IqiyiSource());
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
}
