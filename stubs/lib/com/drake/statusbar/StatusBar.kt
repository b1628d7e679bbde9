// Stand-in for StatusBar (com.drake.statusbar): lays the activity out behind a coloured status bar and pads views
// below it.
package com.drake.statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

/** Draws the content behind a status bar of the given colour; darkMode asks for dark status bar icons. */
fun Activity.immersive(@ColorInt color: Int = Color.TRANSPARENT, darkMode: Boolean? = null) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    WindowCompat.setDecorFitsSystemWindows(window, false)
    @Suppress("DEPRECATION")
    window.statusBarColor = color
    if (darkMode != null) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkMode
    }
}

/** Adds the status bar height to this view's top padding. */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun View.statusPadding() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
}
