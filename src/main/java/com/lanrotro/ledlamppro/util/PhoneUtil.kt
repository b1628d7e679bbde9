package com.lanrotro.ledlamppro.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object PhoneUtil {
    /** Hides the soft keyboard from whatever view of [activity] has focus. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
