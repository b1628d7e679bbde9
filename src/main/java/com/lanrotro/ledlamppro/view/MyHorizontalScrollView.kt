/*
 * Watches every touch in dispatchTouchEvent, before the scroller or its children handle it. It
 * calls the listener on an up that stayed within touch slop of the down on both axes. The event is
 * always passed on, so children still get their own clicks and scrolling works as before.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * Horizontal scroller that also reports a tap (a touch that did not scroll) as a click.
 */
class MyHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    fun interface OnHorizontalClickListener {
        fun onClick(view: android.view.View)
    }

    private var listener: OnHorizontalClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnHorizontalClickListener(listener: OnHorizontalClickListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            // Only the up point is compared, so a drag that ends near its start also counts as a
            // tap; a cancel is never reported.
            MotionEvent.ACTION_UP -> if (abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
                listener?.onClick(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
