/*
 * Keeps a home-screen news widget supplied with content. Once a widget instance exists,
 * startWidgetMonitor starts two Rx interval timers. One fetches a fresh list through ContentSdk
 * and caches it in NewsDataStore; the other periodically broadcasts a view-update intent to
 * NewsAppWidget. A fetch runs only when the cached data is older than refreshInterval, and the
 * listening flag keeps the timers from starting twice in the same process. The other methods ask
 * the launcher to pin the widget and send widget show, click and setting events to Sensors
 * analytics.
 */
package com.quavafen.toolwidget.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.toolwidget.widgets.NewsAppWidget
import com.obraren.content.ContentSdk
import com.obraren.content.info.InfoData
import com.obraren.content.info.InfoListener
import com.obraren.content.info.InfoLoader
import com.obraren.content.info.InfoNativeListener
import com.obraren.content.info.InfoParams
import com.obraren.content.info.InfoTextSize
import com.obraren.tool.statistics.SensorsAnalytics
import com.obraren.tool.utils.DebugUtil
import com.obraren.tool.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import unnamed.NewsDataStore

object NewsWidgetManager {
    const val TAG: String = "NewsWidgetManager"

    /**
     * Action and extra key set on the pin-success broadcast, so NewsAppWidget can recognise that
     * intent and read which caller asked for the pin.
     */
    const val ACTION_FROM = "WIDGET_NEWS_ACTION_FROM"
    const val FROM_EXTRA = "WIDGET_NEWS_FROM_EXTRA"

    /**
     * Set once both timers are started and never cleared here, so every later startWidgetMonitor
     * call does nothing.
     */
    private var listening: Boolean = false

    /**
     * Thirty minutes, used both as the fetch timer period and as the cache-age threshold in
     * isDataExpired.
     */
    private var refreshInterval: Long = 30 * 60 * 1000L;
    /**
     * Two minutes between view-update broadcasts; startViewRefreshTimer replaces it with 20
     * seconds in debug builds before the timer is built.
     */
    private var loadInterval: Long = 2 * 60 * 1000L;

    private fun startNewsRefreshTimer(context: Context?) {
        // The first tick comes after 1 s, then one every refreshInterval, delivered on the main
        // thread; the Disposable is not kept, so the timer runs for the life of the process.
        Observable.interval(
            1000,
            refreshInterval,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                    refreshNewsData(t);
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                private fun refreshNewsData(t: Long) {
                    LogUtils.logInfo(TAG,
                        "===资讯widget 首次或者30分钟到达，开始刷新资讯数据")
                    // Passes through the expiry check in loadNewsData, so a tick does not by
                    // itself cause a network load.
                    refreshNews(context)
                }
            })
    }

    private fun sendUpdateBroadcast(context: Context?) {
        if (null != context) {
            // Explicit intent to the widget provider, which handles this custom update action.
            val intent = Intent(context, NewsAppWidget::class.java)
            intent.action = "com.quavafen.toolwidget.ACTION_UPDATE_VIEW"
            context.sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun startWidgetMonitor(context: Context?) {
        // Checked before the listening flag, so a call made while no widget is placed starts
        // nothing and leaves a later call free to start the timers.
        if (!isWidgetAdded(context, NewsAppWidget::class.java)) {
            LogUtils.logInfo(TAG, "资讯widget 没有添加过，不进行监听")
            return
        }
        if (!listening) {
            startNewsRefreshTimer(context)
            startViewRefreshTimer(context)
            listening = true
        }
    }

    @JvmStatic
    fun trackWidgetShow(page: String) {
        LogUtils.logDebug(TAG, "===资讯widget埋点 AppWidgetShow===：：$page")
        val sensorsJson = JSONObject()
        try {
            sensorsJson.put("page", page)
            SensorsDataAPI.sharedInstance().track("AppWidgetShow", sensorsJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun startViewRefreshTimer(context: Context?) {
        // Must run before interval() below reads loadInterval; once changed, it stays at 20 s for
        // the process.
        if (DebugUtil.isDebug()) {
            loadInterval = 20 * 1000L;
        }
        Observable.interval(
            1000,
            loadInterval,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                    refreshWidgetView(t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                private fun refreshWidgetView(t: Long) {
                    LogUtils.logInfo(TAG,
                        "===资讯widget 2分钟到达，开始刷新view===")
                    // Only redraws from whatever NewsDataStore already holds; no fetch happens
                    // here.
                    notifyWidgetUpdate(NewsWidgetManager, context)
                }

            })
    }

    private fun isDataExpired(): Boolean {
        // Example: with newsDataLastTime at 0, a current time of 1,800,000 ms is not expired and
        // 1,800,001 ms is. A failed load leaves the stored time unchanged, so the next tick tries
        // again.
        return System.currentTimeMillis() - NewsDataStore.newsDataLastTime > refreshInterval
    }

    @JvmStatic
    fun requestPinNewsWidget(context: Context, actionFrom: String) {
        pinNewsWidget(context, NewsAppWidget::class.java, actionFrom)
    }

    /**
     *   widget_name: 一级模块名称
     *   widget_invoked_source: 调起widget设置弹窗的来源
     */
    @JvmStatic
    fun trackWidgetSetting(activityState: String, widgetName: String = "每日资讯", widgetSource: String? = "") {
        LogUtils.logDebug(TAG,
            "===资讯widget埋点 AppWidgetSetting===：：$activityState ::: $widgetName ::: $widgetSource")
        val sensorsJson = JSONObject()
        try {
            sensorsJson.put("activity_state", activityState)
            sensorsJson.put("widget_name", widgetName)
            // org.json drops the key when the value is null, so a null widgetSource sends no
            // widget_invoked_source property.
            sensorsJson.put("widget_invoked_source", widgetSource)
            SensorsDataAPI.sharedInstance().track("AppWidgetSetting", sensorsJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun pinNewsWidget(context: Context, clazz: Class<*>, actionFrom: String) {
        // Tracked before the API check, so this event is sent even below API 26, where nothing
        // else happens.
        trackWidgetSetting("调用widget设置弹窗", widgetSource = actionFrom)
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = AppWidgetManager.getInstance(context.applicationContext)
            val myProvider = ComponentName(context, clazz)
            val bundle = Bundle()
            // When the launcher cannot pin widgets, the only result is a failure tracking event;
            // there is no fallback.
            if (manager != null && manager.isRequestPinAppWidgetSupported) {
                SensorsAnalytics.trackDeviceEvent("调用添加资讯widget成功", "")
                val intent = Intent(context, clazz)
                intent.action = ACTION_FROM
                intent.putExtra(FROM_EXTRA, actionFrom)
                // Both hook calls get the same context, request code, intent and flags as the
                // getBroadcast call they surround, so the analytics SDK can track that broadcast.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
                val successCallback =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback,
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
                // The launcher sends successCallback only once the user places the widget; the
                // empty bundle passes no extra options.
                manager.requestPinAppWidget(myProvider, bundle, successCallback)
            } else {
                trackWidgetSetting("调用widget设置弹窗失败", widgetSource = actionFrom)

            }
        }

    }

    @JvmStatic
    fun trackWidgetClick(page: String, ck_module: String) {
        LogUtils.logDebug(TAG, "===资讯widget埋点 AppWidgetClick===：：$page ::: $ck_module")
        val sensorsJson = JSONObject()
        try {
            sensorsJson.put("page", page)
            sensorsJson.put("ck_module", ck_module)
            SensorsDataAPI.sharedInstance().track("AppWidgetClick", sensorsJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 获取widget资讯的新闻热点数据
     */
    private fun loadNewsData(
        context: Context?,
        block: ((datas: List<InfoData>?) -> Unit)? = null
    ) {
        // The time check runs first, so AppWidgetManager is not queried while the cache is still
        // fresh.
        if (!isDataExpired()) {
            LogUtils.logInfo("NewsWidgetManager", "====不满足间隔时间获取资讯数据===")
            return
        }
        if (!isWidgetAdded(context, NewsAppWidget::class.java)) {
            LogUtils.logInfo("NewsWidgetManager", "====没有添加过widget，不获取数据===")
            return
        }
        // Channel 8 is requested with 20 items and a 10 s timeout.
        val params = InfoParams.newBuilder("8")
            .pageSize(20)
            .requestTimeout(10 * 1000)
            .darkMode(false)
            .textSize(InfoTextSize.NORMAL)
            .listener(object : InfoListener {

                // 返回频道列表
                override fun onLoaded(loader: InfoLoader, channels: List<String>?) {
                    // Falls back to channel 8 when the SDK returns a null or empty channel list.
                    val channelId = channels?.firstOrNull() ?: "8"
                    // 获取资讯信息流数据
                    loader.loadData(channelId, object : InfoNativeListener {
                        override fun onLoadedContent(
                            channel: String?,
                            infoData: List<InfoData>?
                        ) {
                            // Every callback path hands block either the list or null, so callers
                            // must treat null as a failed load.
                            block?.invoke(infoData)
                            LogUtils.logInfo(TAG,"====成功获取资讯数据===");
                        }

                        override fun onLoadedContentError(message: String?) {
                            block?.invoke(null)
                            LogUtils.logInfo(TAG,"====获取资讯数据失败===");

                        }

                    })
                }

                override fun onLoadedError(message: String?) {
                    block?.invoke(null)

                }
            })
            .build()
        // Returns before any callback runs; the result reaches the caller only through block.
        ContentSdk.api().load(context, params)
    }

    @JvmStatic
    fun isCacheEnabled(): Boolean {
        // Reads a stored flag only and does not query AppWidgetManager the way isWidgetAdded does.
        return NewsDataStore.isWidgetSet
    }


    private fun notifyWidgetUpdate(instance: NewsWidgetManager, context: Context?) {
        instance.sendUpdateBroadcast(context)
    }

    /**
     * This is false when context is null or when no widget is placed; the timers and fetches then
     * never run.
     */
    fun isWidgetAdded(context: Context?, clazz: Class<*>) :Boolean {
        var has = false
        if (null != context) {
            val manager = AppWidgetManager.getInstance(context.applicationContext)
            val componentName = ComponentName(context, clazz)
            if (manager != null) {
                val ids = manager.getAppWidgetIds(componentName)
                // A null id array and an empty one both count as no widget placed.
                has = if (ids != null && ids.size>0) {
                    true;
                }else {
                    false;
                }
            }
        }
       return has;
    }

    fun refreshNews(context: Context?) {
        // An empty list is not null, so it is still cached and timestamped like a full one.
        NewsWidgetManager.loadNewsData(context, block = {
            LogUtils.logInfo(TAG, "成功拿取到资讯数据${it?.firstOrNull()?.getHotTitle()}");
            LogUtils.logInfo(TAG, "成功拿取到资讯数据image${it?.firstOrNull()?.getHotImage()}");
            if (null != it) {
                // Serialized with fastjson into a JSON array string before it is stored.
                NewsDataStore.setNewsData(JSON.toJSONString(it))
                // Stamped after the store, which restarts the expiry window that isDataExpired
                // measures.
                NewsDataStore.newsDataLastTime = System.currentTimeMillis()
                LogUtils.logInfo(TAG, "====缓存资讯数据以及获取数据时间===");
                // Broadcasts right away so the widget shows new data without waiting for the next
                // view-timer tick.
                notifyWidgetUpdate(NewsWidgetManager, context)

            }
        })
    }

}
