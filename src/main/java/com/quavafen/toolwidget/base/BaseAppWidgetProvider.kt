/*
 * Gives app widget providers a base class that logs every lifecycle callback after running the
 * framework's default handling. It also offers static helpers that build broadcast, service and
 * activity PendingIntents. Each helper wraps the platform factory call between two
 * PushAutoTrackHelper hooks, one given the request arguments before creation and one given the
 * created PendingIntent after. A null context or any exception makes a helper return null rather
 * than throw.
 */
package com.quavafen.toolwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.obraren.tool.utils.LogUtils2
import kotlin.jvm.JvmStatic

/**
 * Base class for AppWidgetProvider implementations
 * Logs widget lifecycle callbacks and provides PendingIntent helpers
 */
open class BaseAppWidgetProvider : AppWidgetProvider() {

    companion object {
        private const val TAG = "BaseAppWidgetProvider"

        /**
         * Safely creates a PendingIntent for broadcasting
         */
        @JvmStatic
        fun getBroadcast(
            context: Context?,
            requestCode: Int,
            intent: Intent,
            flags: Int
        ): PendingIntent? {
            // A null context skips the hooks and PendingIntent creation entirely and yields null.
            // An exception thrown by either hook or by the factory call is swallowed and also
            // yields null.
            return context?.let {
                try {
                    // The first hook sees only the request arguments, and the second hook below
                    // also receives the PendingIntent that was created, always with the same
                    // requestCode, intent and flags.
                    PushAutoTrackHelper.hookIntentGetBroadcast(it, requestCode, intent, flags)
                    val pendingIntent = PendingIntent.getBroadcast(it, requestCode, intent, flags)
                    // apply returns the receiver, so the caller gets the PendingIntent from the
                    // factory, not anything produced by the hook.
                    pendingIntent.apply {
                        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                            pendingIntent,
                            it,
                            requestCode,
                            intent,
                            flags
                        )
                    }
                } catch (e: Exception) {
                    null
                }
            }

        }

        /**
         * Safely creates a PendingIntent for starting a service
         */
        @JvmStatic
        fun getService(
            context: Context?,
            requestCode: Int,
            intent: Intent,
            flags: Int
        ): PendingIntent? {
            // Same null-context and exception handling as getBroadcast, but it wraps
            // PendingIntent.getService and its matching hooks.
            return context?.let {
                try {
                    PushAutoTrackHelper.hookIntentGetService(it, requestCode, intent, flags)
                    val pendingIntent = PendingIntent.getService(it, requestCode, intent, flags)
                    pendingIntent.apply {
                        PushAutoTrackHelper.hookPendingIntentGetService(
                            pendingIntent,
                            it,
                            requestCode,
                            intent,
                            flags
                        )
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Safely creates a PendingIntent for starting an activity
         */
        @JvmStatic
        fun getActivity(
            context: Context?,
            requestCode: Int,
            intent: Intent,
            flags: Int
        ): PendingIntent? {
            // Same pattern again, around PendingIntent.getActivity and the activity hooks.
            return context?.let {
                try {
                    PushAutoTrackHelper.hookIntentGetActivity(it, requestCode, intent, flags)
                    val pendingIntent = PendingIntent.getActivity(it, requestCode, intent, flags)
                    pendingIntent.apply {
                        PushAutoTrackHelper.hookPendingIntentGetActivity(
                            pendingIntent,
                            it,
                            requestCode,
                            intent,
                            flags
                        )
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }


    }

    /**
     * Called when widget is deleted
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Every override calls super before logging, so subclasses that call super keep both the
        // default behaviour and the log line.
        super.onDeleted(context, appWidgetIds)
        LogUtils2.d(TAG, "onDeleted")
    }

    /**
     * Called when last widget instance is removed
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LogUtils2.d(TAG, "onDisabled")
    }

    /**
     * Called when first widget instance is added
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils2.d(TAG, "onEnabled")
    }

    /**
     * Called for every broadcast delivered to this provider
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // AppWidgetProvider.onReceive dispatches widget actions to onUpdate, onDeleted and the
        // other callbacks, so for those broadcasts the callback's own log line appears before
        // "onReceive".
        super.onReceive(context, intent)
        LogUtils2.d(TAG, "onReceive")
    }

    /**
     * Called when widget is restored
     */
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.d(TAG, "onRestored")
    }

    /**
     * Called when widget is updated
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils2.d(TAG, "onUpdate")
    }
}
