/*
 * Exposes operating-system related functions through the IOsService interface and is registered
 * with ARouter under a route path, so other modules can look it up at runtime. Each method
 * forwards to a static call on ComponentProxy; init does nothing, so setup happens only through
 * registerCallbacks and initialize.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.utils.LogUtils2;

import unnamed.ComponentProxy;
import unnamed.IOsService;

/**
 * 操作系统（OS）相关功能统一接口
 */
@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements IOsService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isInitialized() {
        return ComponentProxy.isInitialized();
    }

    @Override
    public void registerCallbacks(Application application) {
        ComponentProxy.setupApplication(application);
    }

    @Override
    public void initialize(Application application, String baseUrl, String dataUrl, String channel, boolean debug, int buildType, String uuid) {
        //打印log
        ComponentProxy.setLogcatEnabled3(LogUtils2.isLogEnabled());
        // The log flag is applied first, then all arguments pass through to ComponentProxy
        // unchanged.
        ComponentProxy.initComponent(application, baseUrl, dataUrl, channel, debug, buildType, uuid);
    }

    @Override
    public void setOAEnabled(boolean oaEnabled) {
        ComponentProxy.setOAEnabled2(oaEnabled);
    }
}
