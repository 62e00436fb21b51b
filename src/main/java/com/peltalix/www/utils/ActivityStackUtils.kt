/*
 * Keeps a list of activities, adding each on creation and removing it on destruction. The list is
 * fed by the lifecycle callbacks of one application at a time, and finishActivity reads it.
 */
package com.peltalix.www.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activities alive now, tracked through the application's lifecycle callbacks
 * (registered once per application by BaseActivity).
 */
object ActivityStackUtils : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()
    private var application: Application? = null

    fun register(app: Application) {
        // Registering the same application again does nothing, so the callbacks are never added
        // twice. A different application replaces the old one, and the list starts empty.
        if (application === app) return
        application?.unregisterActivityLifecycleCallbacks(this)
        activities.clear()
        application = app
        app.registerActivityLifecycleCallbacks(this)
    }

    /** Finishes every live activity of class [cls]. */
    fun finishActivity(cls: Class<*>) {
        // Matches the exact class, not subclasses. filter copies the list first, so removals
        // during finishing cannot change it mid-loop.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
