/*
 * Home-screen widget provider that fills three title slots from the JSON array stored in
 * NewsDataStore.newsData and makes the widget open the app's launch activity. Enabling the widget
 * sets NewsDataStore.isWidgetSet. Each onUpdate redraws the ids it is given and starts
 * NewsWidgetManager's monitor, while an ACTION_UPDATE_VIEW intent redraws every instance of this
 * provider. Each redraw parses the stored text again, so the widget shows whatever data was stored
 * last.
 */
package com.quavafen.toolwidget.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.quavafen.stepaward.R
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import unnamed.NewsDataStore

/**
 * The news widget: the hot titles of the news that NewsWidgetManager keeps in NewsDataStore,
 * redrawn on each update and on the manager's update broadcast; a click opens the app.
 */
class NewsAppWidget : BaseAppWidgetProvider() {

    companion object {
        /**
         * onReceive compares the intent's action with this exact string, so a sender must use this
         * value to trigger a redraw.
         */
        const val ACTION_UPDATE_VIEW = "com.quavafen.toolwidget.ACTION_UPDATE_VIEW"

        /**
         * Title i goes to TITLE_VIEWS[i], so at most three titles show and any further ones are
         * dropped.
         */
        private val TITLE_VIEWS = intArrayOf(R.id.tv_news_1, R.id.tv_news_2, R.id.tv_news_3)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        NewsDataStore.isWidgetSet = true
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (widgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(widgetId, buildViews(context))
        }
        NewsWidgetManager.startWidgetMonitor(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (ACTION_UPDATE_VIEW == intent?.action) {
            val manager = AppWidgetManager.getInstance(context)
            // One RemoteViews is applied to all instance ids of this provider at once.
            manager.updateAppWidget(manager.getAppWidgetIds(ComponentName(context, NewsAppWidget::class.java)),
                buildViews(context))
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_news)
        val titles = hotTitles()
        for (i in TITLE_VIEWS.indices) {
            // Every slot is set and is blank when no title exists for it; for example, two titles
            // leave the third slot empty.
            views.setTextViewText(TITLE_VIEWS[i], titles.getOrNull(i) ?: "")
        }
        // When there are no titles, the first slot shows the empty-state string instead of staying
        // blank.
        if (titles.isEmpty()) {
            views.setTextViewText(R.id.tv_news_1, context.getString(R.string.widget_news_empty))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // If the package has no launch intent, the widget gets no click action at all.
        if (launch != null) {
            launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            views.setOnClickPendingIntent(R.id.ll_news_root,
                getActivity(context, 91, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        return views
    }

    /** The kept news' hot titles (each item's title where it has none), empty when none is kept. */
    private fun hotTitles(): List<String> {
        val data = NewsDataStore.newsData
        if (data.isNullOrEmpty()) {
            return emptyList()
        }
        // Items without either key become "" and are filtered out after mapping, so positions
        // close up; for example, [{hotTitle:A},{title:B},{}] gives [A, B]. An empty hotTitle does
        // not fall back to title, because ?: reacts only to null, so that item is dropped.
        val items = JSON.parseArray(data)
        return (0 until items.size).map {
            val item = items.getJSONObject(it)
            item.getString("hotTitle") ?: item.getString("title") ?: ""
        }.filter { it.isNotEmpty() }
    }
}
