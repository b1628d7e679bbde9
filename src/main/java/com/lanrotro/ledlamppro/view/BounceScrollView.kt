package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * Scroll view whose content follows the finger at half speed past either end and springs back
 * when released (root of the settings page and two other screens).
 */
class BounceScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    private var lastY = 0f

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(0) ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                val atEnd = (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))
                if (atEnd || content.translationY != 0f) {
                    content.translationY += dy / 2
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (content.translationY != 0f) content.animate().translationY(0f).setDuration(200).start()
        }
        return super.onTouchEvent(ev)
    }
}
