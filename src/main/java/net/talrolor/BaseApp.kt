/*
 * Application base that stores itself in a companion property before the base context is attached.
 * From onCreate it starts MainService, but only in the main process, with a callback that ignores
 * every event. getApp returns the stored instance and throws if called before attachBaseContext
 * has set the lateinit property. activityFilter is a shared nullable hook open for other code to
 * set.
 */
package net.talrolor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.main.MainService
import unnamed.BooleanCallback
import unnamed.CommonUtils

abstract class BaseApp : Application() {

    public override fun attachBaseContext(base: Context?) {
        // Assigned before super so that code reached during attachment can already call getApp.
        instance = this
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        initMainService()
    }

    open fun initMainService() {
        if (CommonUtils.isMainProcess(this)) {
            MainService.getInstance().start(object : MainService.Callback {

                override fun onStart() {}

                override fun onStop() {}

                override fun onDestroy() {}

            }, null)
        }
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
    }

    companion object {

        var activityFilter: BooleanCallback<Activity, Boolean>? = null

        lateinit var instance: BaseApp

        fun getApp(): BaseApp {
            return instance
        }
    }
}
