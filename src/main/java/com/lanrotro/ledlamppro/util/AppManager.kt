package com.lanrotro.ledlamppro.util

import android.content.Context

/**
 * Holds the application context for helpers that have no context of their own. MyApp sets it
 * first thing in onCreate.
 */
object AppManager {

    private var appContext: Context? = null

    val context: Context
        get() = appContext!!

    /** True while the settings screen points the cloud gallery at the test host. */
    var testCloudAddress = false

    fun setContext(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
