// Stand-in for LogCat (com.drake.logcat): logs messages to android.util.Log under a default or given tag.
package com.drake.logcat

import android.util.Log

object LogCat {
    /** When false nothing is logged. */
    var enabled = true
    private var tag = "LogCat"

    fun config(block: LogCat.() -> Unit) {
        block()
    }

    fun setDefaultTag(tag: String) {
        this.tag = tag
    }

    fun d(msg: Any?, tag: String = this.tag) = print(Log.DEBUG, msg, tag)

    fun e(msg: Any?, tag: String = this.tag) = print(Log.ERROR, msg, tag)

    /** Logs at the given android.util.Log priority. */
    fun print(type: Int, msg: Any?, tag: String = this.tag) {
        if (enabled) Log.println(type, tag, msg.toString())
    }
}
