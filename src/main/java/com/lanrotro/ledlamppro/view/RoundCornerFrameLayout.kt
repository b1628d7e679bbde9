package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * Frame that clips its children to rounded corners. With setNeedClickable(true) it keeps touches
 * from its children (a DIY matrix preview would draw on them), so a tap falls through to the row
 * that holds it.
 */
class RoundCornerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var needClickable = false

    init {
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    fun setNeedClickable(needClickable: Boolean) {
        this.needClickable = needClickable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = needClickable || super.onInterceptTouchEvent(ev)
}
