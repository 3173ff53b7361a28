/*
 * Keeps the running application in a static field and tracks the activities that have been created
 * but not yet destroyed, so that exit can finish them all. onCreate registers the MvmLifecycle
 * callbacks and then this class's own callbacks. From then on, each created activity is added to
 * the list and removed again when it is destroyed.
 */
package com.garbetia.tostayproject

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lielong.basemodule.mvvm.MvmLifecycle

class AppApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /** The running application, set in onCreate. */
        var appApplication: AppApplication? = null
    }

    /**
     * Holds activities in the order they were created, but only those created after onCreate
     * registered the callbacks.
     */
    private val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        appApplication = this
        registerActivityLifecycleCallbacks(MvmLifecycle())
        registerActivityLifecycleCallbacks(this)
    }

    /** Ends the app by finishing every open activity. */
    fun exit() {
        // Loops over a copy, so removals made by onActivityDestroyed while finishing can't disturb
        // the iteration.
        for (activity in ArrayList(activities)) activity.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // If the activity is not in the list, this does nothing.
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
