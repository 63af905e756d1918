package com.obraren.content;

import android.app.Application;

import com.obraren.content.baidu.BaiduModule;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.velsania.ContentApiImpl;

import standin.ContentPlatforms;

/**
 * The content SDK's entry: its API, made at the start with the content modules that serve each
 * platform (the Baidu feed of this app; the other platforms' modules are outside services).
 */
public final class ContentSdk {

    private static volatile ContentApi api;

    private ContentSdk() {
    }

    /**
     * Starts the content SDK in the app's start: a new API (which reports the start and installs
     * the lock-screen container in the ad SDK's lock-screen service).
     */
    public static void init(Application application) {
        synchronized (ContentSdk.class) {
            Module.register(IContentBaseModule.class, () -> application);
            Module.register(IBaiduModule.class, new BaiduModule());
            ContentPlatforms.register();
            api = new ContentApiImpl();
        }
    }

    /** The API; the first call starts the SDK when the app's start didn't. */
    public static ContentApi api() {
        if (api == null) {
            synchronized (ContentSdk.class) {
                if (api == null) {
                    init(SceneAdSdk.getApplication());
                }
            }
        }
        return api;
    }
}
