package com.obraren.content;

import com.obraren.content.baidu.BaiduModule;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.velsania.ContentApiImpl;

import standin.ContentPlatforms;

/**
 * The content SDK's entry: its API, made on the first call with the content modules that serve
 * each platform (the Baidu feed of this app; the other platforms' modules are outside services).
 */
public final class ContentSdk {

    private static volatile ContentApi api;

    private ContentSdk() {
    }

    public static ContentApi api() {
        if (api == null) {
            synchronized (ContentSdk.class) {
                if (api == null) {
                    Module.register(IContentBaseModule.class, SceneAdSdk::getApplication);
                    Module.register(IBaiduModule.class, new BaiduModule());
                    ContentPlatforms.register();
                    api = new ContentApiImpl();
                }
            }
        }
        return api;
    }
}
