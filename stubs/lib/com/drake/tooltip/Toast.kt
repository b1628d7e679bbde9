// Stand-in for Tooltip (com.drake.tooltip): shows a short toast from any thread.
package com.drake.tooltip

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.drake.engine.base.app

fun toast(msg: CharSequence?) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
}
