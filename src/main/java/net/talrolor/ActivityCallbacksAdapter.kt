/*
 * Gives every overridden Application.ActivityLifecycleCallbacks method an empty body, so a
 * subclass overrides only the events it cares about. The platform calls those overrides once the
 * adapter is registered with an Application. The extra pre, post, restore, user-leave and save
 * hooks are plain open methods, not interface members, so the platform never calls them by itself.
 */
package net.talrolor

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityStarted(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    open fun onActivityPreCreate(activity: Activity?) {}

    open fun onActivityPostCreate(activity: Activity?) {}

    open fun onActivityPreResume(activity: Activity?) {}

    open fun onActivityPostResume(activity: Activity?) {}

    open fun onActivityRestoreState(activity: Activity?, bundle: Bundle?) {}

    open fun onActivityPreStop(activity: Activity?) {}

    open fun onActivityPostStop(activity: Activity?) {}

    open fun onActivityPreDestroy(activity: Activity?) {}

    open fun onActivityPostDestroy(activity: Activity?) {}

    /**
     * outState is non-null here, unlike the other Bundle parameters, so an override can write to
     * it without a null check.
     */
    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle) {}

    open fun onActivityPreSaveState(activity: Activity?) {}

    open fun onActivityUserLeave(activity: Activity?) {}

    open fun onActivityPostSaveState(activity: Activity?, bundle: Bundle?) {}

    open fun onSaveInstanceCompat(activity: Activity?, outState: Bundle) {}

    open fun onSaveInstanceBackup(activity: Activity?, outState: Bundle) {}
}
