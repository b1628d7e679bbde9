package com.lanrotro.ledlamppro.util

import android.app.Activity
import android.content.Intent
import com.lanrotro.ledlamppro.MainActivity

/*
 * Navigation helpers that return to the device list or restart the app's screens.
 */

/** Closes every screen above the device list and shows the list again. */
fun clearMultiFinish(activity: Activity) {
    activity.startActivity(
        Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )
}

@JvmName("clearMultiFinishOf")
fun Activity.clearMultiFinish() = clearMultiFinish(this)

/** Closes every screen and opens the device list anew, so all text is read again in the app's language. */
fun clearMultiFinishResetLanguage(activity: Activity) {
    activity.startActivity(
        Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

/** Restarts the app from its launcher screen in a fresh task, e.g. after the theme changed. */
fun reStartApp(activity: Activity) {
    activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
        activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}

@JvmName("reStartAppOf")
fun Activity.reStartApp() = reStartApp(this)
