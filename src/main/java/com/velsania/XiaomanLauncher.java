/*
 * Launches the Xiaoman scene for one extra-data string, either embedded as a fragment or as its
 * own activity. getEntrance requests the scene config after login, caches it in config, and asks
 * the scene module for an entrance built from its placeId. getFragment and startActivity pass the
 * cached config when a getEntrance call has already succeeded, and otherwise only the raw extra
 * data.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.SceneNetworkController;
import com.obraren.content.scene.xiaoman.SceneXiaomanActivity;
import com.obraren.content.scene.xiaoman.SceneXiaomanFragment;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

/**
 * 小满启动管理
 */
public final class XiaomanLauncher implements SceneXiaomanApi {

    /**
     * Null until a getEntrance request succeeds; each later success overwrites it.
     */
    private SceneConfig config;
    private final String extraData;

    public XiaomanLauncher(String extraData) {
        this.extraData = extraData;
    }

    @NonNull
    private Context resolveContext(@Nullable Context context) {
        // Falls back to the SDK's application context when the caller passes null.
        return context == null ? SceneAdSdk.getApplication() : context;
    }

    @Override
    public void getEntrance(Context context, XiaomanEntranceListener entranceListener) {
        new SceneNetworkController(resolveContext(context))
            .getXiaomanConfig(extraData)
            .success(new Response.Listener<SceneConfig>() {
                @Override
                public void onResponse(SceneConfig sceneConfig) {
                    // 缓存阅读配置
                    config = sceneConfig;

                    // The config is cached even without a listener, so a later fragment or
                    // activity launch still receives it.
                    if (entranceListener != null) {
                        // 请求小满模块获取入口
                        XiaomanEntrance entrance = Module.get(IXiaomanSceneModule.class).loadEntrance(sceneConfig.placeId);
                        entranceListener.onSuccess(entrance);
                    }
                }
            })
            .fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    // A failure leaves any earlier cached config unchanged.
                    if (entranceListener != null) {
                        entranceListener.onError(e);
                    }
                }
            })
            .requestAfterLogin();
    }

    @NonNull
    @Override
    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // The fragment receives either the config or the extra data under separate keys, never
        // both.
        if (config == null) {
            bundle.putString("intent_extra_data", extraData);
        } else {
            bundle.putSerializable("intent_extra_config", config);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startActivity(Context context) {
        context = resolveContext(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        if (config == null) {
            intent.putExtra("intent_extra_data", extraData);
        } else {
            intent.putExtra("intent_extra_config", config);
        }
        if (!(context instanceof Activity)) {
            // A non-activity context, including the application fallback, needs a new task;
            // setFlags replaces any existing flags, which on this fresh intent are none.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils.startActivitySafely(context, intent);
    }
}
