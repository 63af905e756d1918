/*
 * Supplies the lock-screen container: a plain white background and a new ContentLSFragment each
 * time content is requested. register installs one instance into the lock-screen module service.
 */
package com.velsania;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLSFragment;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/**
 * 内容锁屏&解锁展示的容器.
 */
public final class SceneLsContainer implements LSContainer {

    private SceneLsContainer() {
    }

    public static void register() {
        try {
            SceneLsContainer container = new SceneLsContainer();
            ModuleService.getService(IModuleLSService.class).setLSContainer(container);
        } catch (NullPointerException e) {
            ContentLog.developE(e);
        }
    }

    @Override
    public Drawable getBackground() {
        // 直接白色处理;
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Fragment getContent() {
        // 这边替换内容提供Fragment
        return new ContentLSFragment();
    }
}
