package com.quavafen.stepaward

import android.content.ContentValues
import androidx.work.Configuration
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.cm.base.infoc.common.CommonParams
import com.obraren.content.ContentSdk
import com.obraren.sceneadsdk.adcore.core.SceneAdParams
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.base.net.NetSeverUtils
import com.obraren.tool.bucket.ToolBootstrap
import com.obraren.tool.bucket.ToolParams
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.statistics.CrashReportInitializer
import com.obraren.tool.statistics.SensorsAnalytics
import com.obraren.tool.utils.DebugUtil
import com.quavafen.stepaward.module.main.MainActivity
import com.quavafen.toolwidget.news.NewsWidgetManager
import net.talrolor.BaseApp
import unnamed.Analytics
import unnamed.ChannelUtils
import unnamed.CommonUtils
import unnamed.PushProvider
import unnamed.StatsSdk

/**
 * The app's Application, named by the manifest: it hands the SDKs their params, then BaseApp
 * starts the main service. WorkManager is initialised from this app's configuration when first
 * used (no library manifest brings its own initializer).
 */
class StepAwardApplication : BaseApp(), Configuration.Provider {

    override fun onCreate() {
        Utils.init(this)
        initRouter()
        SceneAdSdk.init(
            this,
            SceneAdParams.builder().prdid(PRODUCT_ID).channel(ChannelUtils.getChannel(this))
                .mainActivityClass(MainActivity::class.java).build(),
        )
        // after the ad SDK (its params head the backend's requests) and before the crash reporter,
        // which then stands in front of Sensors' own crash handler
        SensorsAnalytics.initSdk(this, true, DebugUtil.isDebug())
        CrashReportInitializer.start(this)
        val version = packageManager.getPackageInfo(packageName, 0)
        ToolBootstrap.init(
            ToolParams(PRODUCT_ID).channel(ChannelUtils.getChannel(this))
                .versionName(version.versionName).versionCode(version.versionCode)
                .launchClass(MainActivity::class.java).activityClass(MainActivity::class.java),
        )
        ContentSdk.init(this)
        NewsWidgetManager.startWidgetMonitor(this)
        StatsSdk.init(this, PRODUCT_ID)
        Analytics.setAppId(PRODUCT_ID)
        Analytics.init(this, NetSeverUtils.getBaseHost() + INFOC_PATH, ContentValues(), 0, CommonParams(this))
        super.onCreate()
        initPush()
    }

    /** The push provider, found by its route as ProviderRouter finds providers, starts push in the main process. */
    private fun initPush() {
        if (CommonUtils.isMainProcess(this)) {
            ProviderRouter.getInstance().getProvider<PushProvider>(PUSH_PROVIDER)?.initPush(this)
        }
    }

    /**
     * ARouter's route tables: the library's register step (its build plugin) hands each generated
     * Root/Providers class to LogisticsCenter.register; it does the same here, since no dex is
     * there to scan. The library's own tables (its interceptor service) come first.
     */
    private fun initRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in arrayOf("arouterapi", "app")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$module")
        }
        ARouter.init(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** The app's product id at the backend (the one its own page addresses carry). */
        const val PRODUCT_ID = "18503"

        /** Where the record client reports, on the backend. */
        const val INFOC_PATH = "infoc/report"

        /** The push provider's route (PushProviderService). */
        const val PUSH_PROVIDER = "/push/provider/PushProviderService"
    }
}
