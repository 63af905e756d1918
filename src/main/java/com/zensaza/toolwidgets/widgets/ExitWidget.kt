/*
 * Home-screen widget provider that shows a step count as text plus an icon whose colour depends on
 * the count, and opens the app's main activity when tapped. onUpdate draws each widget with a
 * count of 0, while a broadcast whose action equals ACTION_REFRESH carries the real count as an
 * int extra and redraws all instances through updateWidget. Both paths build their views with
 * buildViews. onEnabled and onDisabled only log and send a tracking event.
 */
package com.zensaza.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventTracker
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils
import unnamed.ServiceRegistry

class ExitWidget: AppWidgetProvider() {
    companion object {
        private val TAG = StringDecoder.decode("")
        private val ACTION_REFRESH = StringDecoder.decode("")
    }

    /**
     * Pushes the same views to every instance of this provider at once, addressed by its
     * ComponentName rather than by individual widget ids.
     */
    private fun updateWidget(context: Context, step: Int) {
        //构建部件
        val remoteViews = buildViews(context, step)
        //更新部件
        AppWidgetManager.getInstance(context).updateAppWidget(
            ComponentName(context, ExitWidget::class.java)
            , remoteViews
        )
    }

    private fun buildViews(context: Context, step: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_exit_step)
        // Thresholds are inclusive: 500 gives red, 501 to 1000 gives yellow, 1001 and above gives
        // green, and negative counts also fall into red.
        if (step <= 500){
            remoteViews.setImageViewResource(R.id.iv_step, R.drawable.icon_step_red)
        }else if (step <= 1000){
            remoteViews.setImageViewResource(R.id.iv_step, R.drawable.icon_step_yellow)
        }else {
            remoteViews.setImageViewResource(R.id.iv_step, R.drawable.icon_step_green)
        }
        remoteViews.setTextViewText(R.id.tv_step, step.toString())

        //添加点击事件
        val intent = Intent(context, ServiceRegistry.getInstance().getAppService().getMainActivity())
        intent.action = StringDecoder.decode("")
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        // NEW_TASK is needed because the activity is started from a widget rather than an activity
        // context; CLEAR_TASK drops any existing task so the main activity starts fresh.
        intent.flags = (
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The tracking hooks receive the same request code 90 and intent as the real PendingIntent
        // call below.
        PushAutoTrackHelper.hookIntentGetActivity(context, 90, intent, 134217728)
        val pendingIntent =
            PendingIntent.getActivity(context, 90, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context,
            90,
            intent,
            134217728
        )
        remoteViews.setOnClickPendingIntent(R.id.rl_root, pendingIntent)

        return remoteViews
    }

    /**
     * 小部件删除时调用
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogUtils.log(TAG, StringDecoder.decode(""))
        EventTracker.trackEventWithParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    /**
     * 第一个小部件被添加时调用
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        LogUtils.log(TAG, StringDecoder.decode(""))
        EventTracker.trackEventWithParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Calling super first lets the framework route standard widget broadcasts to onUpdate,
        // onEnabled and onDisabled.
        super.onReceive(context, intent)
        if (ACTION_REFRESH == intent?.action) {
            // A missing extra yields 0, which renders "0" with the red icon.
            val step = intent.getIntExtra(StringDecoder.decode(""), 0)
            LogUtils.log(TAG, StringDecoder.decode("") + step)
            updateWidget(context, step)
        } else {
            LogUtils.log(TAG, StringDecoder.decode(""))
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils.log(TAG, StringDecoder.decode(""))
        for (widgetId in appWidgetIds) {
            LogUtils.log(TAG, StringDecoder.decode("") + widgetId)
            // Each widget starts at 0 steps here; the real count appears only after a refresh
            // broadcast.
            appWidgetManager.updateAppWidget(widgetId, buildViews(context, 0))
        }
    }
}
