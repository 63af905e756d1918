package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.CSJSource;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;
import com.obraren.sceneadsdk.sigmobcore.SigmobSource;

/**
 * The ad SDK's entry: the app inits it once at start with its params. The ad networks register
 * under the platform names that the positions' configs use.
 */
public final class SceneAdSdk {

    private static Application application;

    private static SceneAdParams params;

    private static final MdidInfo MDID_INFO = new MdidInfo("");

    private SceneAdSdk() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        LogUtils.setDebug(sceneAdParams.isDebug());
        AdSource.register("CSJ", new CSJSource());
        AdSource.register("Mintegral", new mobvistaSource());
        AdSource.register("Sigmob", new SigmobSource());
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

    /** The device's advertising ids (OAID); none where the device has no id service. */
    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static boolean isDebug() {
        return params.isDebug();
    }
}
