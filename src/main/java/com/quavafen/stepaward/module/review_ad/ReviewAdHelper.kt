/*
 * Loads and shows ads, and keeps a banner ad refreshing on a timer. None of this runs unless
 * AppConfig reports the cached or review flag and debug is off. start() schedules a Timer whose
 * task posts loadBannerAd() through HandlerUtils, and a closed banner schedules the timer again.
 * loadPopupAd() is a separate one-shot load that shows its ad once it has loaded. destroy()
 * releases both ad workers and cancels the timer.
 */
package com.quavafen.stepaward.module.review_ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2
import com.obraren.tool.utils.HandlerUtils
import unnamed.AppConfig
import java.util.Timer
import java.util.TimerTask

/**
 * 审核包广告辅助类
 * 负责广告加载、刷新定时器管理
 */
class ReviewAdHelper(
    val mContext: Context, 
    val container: ViewGroup, 
    val mFlLayout: ViewGroup
) {
    
    /**
     * Kept between loads so the next loadBannerAd() can clear the container and destroy the
     * previous worker before replacing it.
     */
    private var bannerAdWorker: AdWorker? = null
    private var popupAdWorker: AdWorker? = null
    /**
     * Holds at most one active Timer, because scheduleRefresh cancels the old one before assigning
     * a new one.
     */
    private var timer: Timer? = null
    
    companion object {
        /**
         * 30 * 1000 = 30000 ms, used as the repeat period of the timer and as the first delay
         * after a banner closes.
         */
        private const val AD_INTERVAL_MS = 30 * 1000L
    }
    
    /**
     * 开始广告定时刷新
     */
    fun start() {
        // A delay of 0 makes the first banner load run at once, with a repeat every 30 s after
        // that.
        if ((AppConfig.isCachedEnabled() || AppConfig.isReviewEnabled()) && !AppConfig.isDebugEnabled()) {
            scheduleRefresh(0L)
        }
    }
    
    /**
     * 加载Banner广告
     */
    fun loadBannerAd() {
        if ((AppConfig.isCachedEnabled() || AppConfig.isReviewEnabled()) && !AppConfig.isDebugEnabled()) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(container)
            
            // 销毁旧的广告
            if (bannerAdWorker != null) {
                // Removing the old views first keeps the previous banner from staying in the
                // container next to the new one.
                container.removeAllViews()
                bannerAdWorker?.destroy()
            }
            
            bannerAdWorker = AdWorker(
                mContext, 
                SceneAdRequest(StringDecoder.decode("")), 
                adWorkerParams, 
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        LogUtils2.i(StringDecoder.decode(""), StringDecoder.decode(""))
                        // The outer layout is made visible only after an ad has actually loaded.
                        mFlLayout.visibility = View.VISIBLE
                        bannerAdWorker?.show(mContext as Activity)
                    }
                    
                    override fun onAdShowed() {
                        LogUtils2.i(StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    
                    override fun onAdClosed() {
                        LogUtils2.i(StringDecoder.decode(""), StringDecoder.decode(""))
                        // Closing restarts the cycle, so the next banner loads 30 s after the
                        // close.
                        scheduleRefresh(AD_INTERVAL_MS)
                    }
                }).apply { load() }
        }
    }
    
    /**
     * 加载弹窗广告
     */
    fun loadPopupAd() {
        if ((AppConfig.isCachedEnabled() || AppConfig.isReviewEnabled()) && !AppConfig.isDebugEnabled()) {
            // With no params there is no banner container, and the ad is shown as soon as it
            // loads.
            popupAdWorker = AdWorker(
                mContext, 
                SceneAdRequest(StringDecoder.decode("")), 
                null, 
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        popupAdWorker?.show(mContext as Activity)
                    }
                }).apply { load() }
        }
    }
    
    /**
     * 销毁广告资源
     */
    fun destroy() {
        bannerAdWorker?.destroy()
        bannerAdWorker = null
        
        popupAdWorker?.destroy()
        popupAdWorker = null
        
        // Unlike the loaders, teardown is not gated by the AppConfig flags.
        timer?.cancel()
    }
    
    /**
     * 安排广告刷新
     */
    private fun scheduleRefresh(delay: Long) {
        timer?.cancel()
        timer = Timer()
        // The task runs on the Timer's own thread, so it hands loadBannerAd() to HandlerUtils.post
        // instead of calling it directly.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                HandlerUtils.post { loadBannerAd() }
            }
        }, delay, AD_INTERVAL_MS)
    }
}
