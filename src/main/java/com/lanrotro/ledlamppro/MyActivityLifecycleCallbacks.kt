package com.lanrotro.ledlamppro

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities, so the app knows when it is in the background, and hands the
 * created, stopped and destroyed events to the given handlers.
 */
class MyActivityLifecycleCallbacks(
    private val onActivityCreated: (Activity, Bundle?) -> Unit = { _, _ -> },
    private val onActivityStopped: (Activity) -> Unit = {},
    private val onActivityDestroyed: (Activity) -> Unit = {}
) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0

    fun isAppInBackground(): Boolean = startedCount == 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        onActivityStopped.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed.invoke(activity)
    }
}
