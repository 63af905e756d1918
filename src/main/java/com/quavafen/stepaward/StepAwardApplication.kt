package com.quavafen.stepaward

import androidx.work.Configuration
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.sceneadsdk.adcore.core.SceneAdParams
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.tool.bucket.ToolBootstrap
import com.obraren.tool.bucket.ToolParams
import com.quavafen.stepaward.module.main.MainActivity
import net.talrolor.BaseApp
import unnamed.ChannelUtils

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
            SceneAdParams.builder().prdid(PRODUCT_ID).channel(ChannelUtils.getChannel(this)).build(),
        )
        ToolBootstrap.init(ToolParams(PRODUCT_ID, MainActivity::class.java))
        super.onCreate()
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
    }
}
