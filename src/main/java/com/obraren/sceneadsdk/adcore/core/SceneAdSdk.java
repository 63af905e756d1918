package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.obraren.sceneadsdk.csjcore.CSJSource;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The launch type of an in-app web page (WebPageLauncher). */
    public static final String LAUNCH_TYPE_WEB = "webview";

    /**
     * Opens what a launch JSON {type, param} names: a web page ({htmlUrl, title}) in the app.
     * Answers whether the type was one it opens.
     */
    public static boolean launch(Context context, String json) throws JSONException {
        JSONObject launch = new JSONObject(json);
        if (!LAUNCH_TYPE_WEB.equals(launch.optString("type"))) {
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no launch handler for " + json);
            return false;
        }
        JSONObject param = launch.optJSONObject("param");
        Intent intent = new Intent(context, WebPageActivity.class)
                .putExtra(WebPageActivity.EXTRA_HTML_URL, param.optString("htmlUrl"))
                .putExtra(WebPageActivity.EXTRA_TITLE, param.optString("title"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
