package com.quavafen.stepaward

import android.content.ContentValues
import androidx.work.Configuration
import com.cm.base.infoc.common.CommonParams
import com.blankj.utilcode.util.Utils
import com.obraren.content.ContentSdk
import com.obraren.sceneadsdk.adcore.core.SceneAdParams
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.base.net.NetSeverUtils
import com.obraren.tool.bucket.ToolBootstrap
import com.obraren.tool.bucket.ToolParams
import com.obraren.tool.statistics.CrashReportInitializer
import net.talrolor.BaseApp
import unnamed.Analytics
import unnamed.ChannelUtils
import unnamed.StatsSdk

/**
 * The app's Application, named by the manifest: it hands the SDKs their params, then BaseApp
 * starts the main service. WorkManager is initialised from this app's configuration when first
 * used (no library manifest brings its own initializer).
 */
class StepAwardApplication : BaseApp(), Configuration.Provider {

    override fun onCreate() {
        Utils.init(this)
        CrashReportInitializer.start(this)
        SceneAdSdk.init(
            this,
            SceneAdParams.builder().prdid(PRODUCT_ID).channel(ChannelUtils.getChannel(this)).build(),
        )
        ContentSdk.init(this)
        ToolBootstrap.init(ToolParams(PRODUCT_ID))
        StatsSdk.init(this, PRODUCT_ID)
        Analytics.setAppId(PRODUCT_ID)
        Analytics.init(this, NetSeverUtils.getBaseHost() + INFOC_PATH, ContentValues(), 0, CommonParams(this))
        super.onCreate()
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** The app's product id at the backend (the one its own page addresses carry). */
        const val PRODUCT_ID = "18503"

        /** Where the record client reports, on the backend. */
        const val INFOC_PATH = "infoc/report"
    }
}
