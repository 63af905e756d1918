package com.obraren.sceneadsdk.csjcore;

import android.view.View;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import unnamed.SplashClickEyeManager;

/**
 * Helpers of CSJ's splash: whether its shrink-to-a-corner ("click eye") is on, and taking views off
 * screen.
 */
public final class TTSplashUtil {

    private TTSplashUtil() {
    }

    public static boolean isSupportSplashClickEye() {
        return SplashClickEyeManager.getInstance().isSupportClickEye();
    }

    public static void removeFromParent(View view) {
        ViewUtils.removeParent(view);
    }
}
