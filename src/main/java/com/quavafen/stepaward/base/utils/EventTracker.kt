/*
 * Sends analytics events to the Sensors Data SDK, after logging each one. Callers pass either a
 * JSONObject or flat key/value strings, which trackEventWithParams pairs into JSON before calling
 * trackEvent. A page name is also held in a settable field.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.tool.utils.LogUtils2

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object EventTracker {

    /**
     * Shared mutable state with no synchronisation. It starts as the home-page value until
     * setPageName replaces it.
     */
    private var pageName = "首页图案"

    @JvmStatic
    fun setPageName(name: String){
        pageName = name
    }

    /**
     * 神策埋点部分
     */
    interface TableNameKeys{
        companion object {
            /**
             * 手机原始桌面
             */
            const val WALLPAPER_TABLE:String = "table_wallpaper"

            /**
             * 手机桌面小组件
             */
            const val WIDGET_TABLE:String = "widget"
        }
    }

    interface ActivityStateKeys{
        companion object {
            /**
             * 激活状态
             */
            const val ACTIVITY_STATE = "activity_state"
            /**
             * 名称
             */
            const val ACTIVITY_NAME = "activity_name"

            /**
             * 所属进程
             */
            const val ACTIVITY_PROCESS = "activity_process"
            /**
             * 链接
             */
            const val ACTIVITY_URL = "activity_url"
            const val WIDGET_STATE = "widget_state"
            const val WALLPAPER_STATE = "wallpaper_state"
        }
    }
    
    const val SCENE_FORM:String = "scene_form"

    @JvmStatic
    fun trackEvent(event: String, properties: JSONObject?){
        LogUtils2.log("clean_event", "$event ----> ${properties?.toString()}")
        // A null properties object sends the event without properties.
        if (properties == null){
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, properties)
        }
    }

    @JvmStatic
    fun trackEventWithParams(event:String, vararg keyAndValues : String){
        val eventMap = keyAndValues.toMutableList()
        // An odd count gets an empty value for its last key. For example ("a","1","b") becomes
        // {"a":"1","b":""}.
        if (eventMap.size % 2 !=0){
            //用于补齐不足的奇数部分
            eventMap.add("")
        }
        try {
            val obj = JSONObject()
            // Pairs even-index keys with the following value. A repeated key keeps only its last
            // value, since JSONObject.put replaces it.
            for (it in 0..eventMap.size-1 step 2) {
                obj.put(eventMap[it], eventMap[it + 1])
            }
            // Any exception raised while building the JSON or tracking is dropped, so callers such
            // as click handlers carry on.
            trackEvent(event, obj)
        }catch (e:Exception){}
    }

    @JvmStatic
    fun getPageName(): String? {
        return pageName
    }

}
