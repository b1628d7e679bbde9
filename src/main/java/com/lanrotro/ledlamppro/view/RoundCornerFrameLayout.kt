package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lanrotro.ledlamppro.util.getDp

/**
 * Frame with rounded corners. With needClickable set it keeps the touches for itself, so a list
 * item holding a drawing view is tapped as a whole instead of drawn on.
 */
class RoundCornerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var needClickable = false
    private val path = Path()
    private val radius = getDp(8f)

    fun setNeedClickable(needClickable: Boolean) {
        this.needClickable = needClickable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = needClickable || super.onInterceptTouchEvent(ev)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
