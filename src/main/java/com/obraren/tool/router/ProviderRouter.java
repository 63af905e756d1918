/*
 * Looks up ARouter providers by route path and keeps each result in a per-instance map, shared
 * through a lazily created singleton. The typed getters each pass a fixed path to getProvider and
 * rely on an unchecked cast to their return type. The navigation, OS and app-lock getters
 * substitute a do-nothing implementation when the lookup yields null, while the other getters
 * return null as is.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import unnamed.IAccountService;
import unnamed.IAppLockService;
import unnamed.IDeviceService;
import unnamed.INavigationService;
import unnamed.IOsService;
import unnamed.IPayService;
import unnamed.IPrimaryService;
import unnamed.ISecondaryService;
import unnamed.IShareService;
import unnamed.ISupportService;
import unnamed.NavigationTarget;
import unnamed.TriFunction;

/**
 * 服务管理
 */

public class ProviderRouter {
    /**
     * Cache from route path to provider; entries are never removed, and a path may map to null.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ProviderRouter instance = null;

    public static ProviderRouter getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public IPrimaryService getPrimaryProvider() {
        return getProvider(StringCipher.encodeString(""));
    }

    @Nullable
    public ISecondaryService getSecondaryProvider() {
        return getProvider(StringCipher.encodeString(""));
    }

    /**
     * @return 未注册时返回空实现
     */
    @Nullable
    public INavigationService getNavigationProvider() {
        INavigationService provider = getProvider(StringCipher.encodeString(""));
        if (provider == null) {
            // Fallback whose methods all do nothing, so callers can call navigate without a null
            // check; it is created anew on each call and never cached.
            provider = new INavigationService() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void navigate(Context context, NavigationTarget type) {

                }

                @Override
                public void reset() {

                }
            };
        }
        return provider;
    }

    /**
     * 按路径获取服务，结果缓存
     */
    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without touching the cache or ARouter.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // containsKey rather than a null check on get, so a path whose navigation returned null is
        // answered from the cache as null without asking ARouter again.
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        IProvider provider = null;
        try {
            // If navigation or the cast throws, nothing is cached, so the next call with the same
            // path tries again.
            provider = (IProvider) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unchecked cast: a provider of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) provider;
    }

    /**
     * @return 未注册时返回空实现
     */
    @Nullable
    public IOsService getOsServiceProvider() {
        IOsService provider = getProvider(StringCipher.encodeString(""));
        if (provider == null) {
            // Do-nothing fallback in which isInitialized returns false; it is built fresh on each
            // call and not cached.
            provider = new IOsService() {
                @Override
                public void init(Context context) {

                }

                @Override
                public boolean isInitialized() {
                    return false;
                }

                @Override
                public void registerCallbacks(Application application) {

                }

                @Override
                public void initialize(Application application, String baseUrl, String dataUrl, String channel, boolean debug, int buildType, String uuid) {

                }

                @Override
                public void setOAEnabled(boolean oaEnabled) {

                }
            };
        }
        return provider;
    }

    /**
     * @return 未注册时返回空实现
     */
    @Nullable
    public IAppLockService getAppLockProvider()
    {
        IAppLockService provider = getProvider(StringCipher.encodeString(""));
        if (provider == null)
        {
            // Same do-nothing pattern as above: isInitialized returns false and the listener and
            // switches are ignored.
            provider = new IAppLockService()
            {
                @Override
                public void init(Context context)
                {

                }

                @Override
                public boolean isInitialized()
                {
                    return false;
                }

                @Override
                public void setLAEnabled(boolean isOpen)
                {

                }

                @Override
                public void setOnLockListener(@NotNull TriFunction<? super Context, ? super Intent, ? super String, Unit> listener)
                {

                }

                @Override
                public void initialize(Application application, String appLockKey)
                {

                }
            };
        }
        return provider;
    }

    @Nullable
    public ISupportService getSupportProvider() {
        // Unlike the three getters with fallbacks, this and the getters below return null when no
        // provider is found.
        return getProvider(StringCipher.encodeString(""));
    }

    @Nullable
    public IAccountService getAccountProvider() {
        return getProvider(StringCipher.encodeString(""));
    }


    @Nullable
    public IDeviceService getDeviceProvider() {
        return getProvider(StringCipher.encodeString(""));
    }


    @Nullable
    public IShareService getShareProvider() {
        return getProvider(StringCipher.encodeString(""));
    }


    @Nullable
    public IPayService getPayProvider() {
        return getProvider(StringCipher.encodeString(""));
    }
}
