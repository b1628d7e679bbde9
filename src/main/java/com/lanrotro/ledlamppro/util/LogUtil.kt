package com.lanrotro.ledlamppro.util

import android.util.Log

/**
 * Thin wrapper over android.util.Log used by the app's own code.
 */
object LogUtil {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
