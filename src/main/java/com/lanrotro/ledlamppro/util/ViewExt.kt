package com.lanrotro.ledlamppro.util

import android.view.View

/** Sets the view's size in pixels, creating layout params when it has none yet. */
fun View.measureSize(width: Int, height: Int) {
    val params = layoutParams ?: android.view.ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/** A click listener that ignores taps coming within [delay] ms of the last one it ran. */
fun <T : View> T.clickWithTrigger(delay: Long = 600, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= delay) {
            last = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
