/*
 * Serves Baidu news loads at once. loadInfo hands the params' listener a BaiduInfoLoader for the
 * activity, params and config. It also passes a one-item channel list with the config's channel id
 * as text. Without a listener nothing is made. The application context comes from the ad SDK.
 */
package com.obraren.content.baidu;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IBaiduModule;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Collections;

import unnamed.BaiduInfoLoader;

/** Baidu's news module: a load hands the listener the position's loader and its channel. */
public final class BaiduModule implements IBaiduModule {

    @Override
    public Context getApplicationContent() {
        return SceneAdSdk.getApplication();
    }

    @Override
    public void loadInfo(Activity activity, InfoParams params, ContentConfig config) {
        if (params.getListener() != null) {
            params.getListener().onLoaded(new BaiduInfoLoader(activity, params, config),
                    Collections.singletonList(String.valueOf(config.getChannelId())));
        }
    }
}
