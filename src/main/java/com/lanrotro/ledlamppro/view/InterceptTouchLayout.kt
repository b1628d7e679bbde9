/*
 * Turns raw touches into pan and pinch gestures and reports them to a
 * DiyMatrixView.TouchMapListener. translateStartPoint holds the last position that was handled, so
 * each onDrag call reports only the step since the previous move. A second finger switches to
 * pinch mode: the midpoint of the first two pointers becomes both the zoom centre and the drag
 * origin, and lastDistance holds the finger spacing so that zoom callbacks fire once it changes by
 * more than MIN_THRESHOLD pixels. mActivePointerId tracks the finger that drives the drag, so the
 * origin can be moved when that finger lifts.
 */
package com.lanrotro.ledlamppro.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class InterceptTouchLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null)
    : RelativeLayout(context, attr) {

    private  val MIN_THRESHOLD =2 //minimum change in pixels before a gesture is reported
    var lastDistance = 0.0
    var zoomCenterPoint =   doubleArrayOf(0.0, 0.0)///center point coordinates double
    var translateStartPoint =   doubleArrayOf(0.0 ,0.0 )////move start coordinates double

    var mActivePointerId = MotionEvent.INVALID_POINTER_ID
    var isDrag : Boolean = false
    var isMultiTouch : Boolean = false
    var isSetDown : Boolean = false
    var touchListener : DiyMatrixView.TouchMapListener? = null
    /**
     * Child views keep their touches unless dragging is enabled or a second finger is down.
     */
    override fun onInterceptTouchEvent( ev: MotionEvent?): Boolean = isDrag || isMultiTouch

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> {

                isMultiTouch = true
                calculateCenter(event)
                    .apply {
                        zoomCenterPoint[0] = this[0]
                        zoomCenterPoint[1] = this[1]
                        translateStartPoint[0] = this[0] ///when pinch, the start position of the move is set to the center point. This prevents jumping
                        translateStartPoint[1] = this[1]
                    }
                lastDistance = spacing(event) //setup after the second finger is on the screen
            }
            MotionEvent.ACTION_MOVE -> {
                var point = doubleArrayOf(0.0, 0.0)
                // findPointerIndex gives -1 when no pointer is tracked or the tracked one is gone,
                // and reading then falls back to index 0.
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                point[0] = event.getX(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                point[1] = event.getY(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                if (event.pointerCount >= 2) {///the scaling only works when you have 2 fingers on the screen.
                    point = calculateCenter(event).also{
                        zoomCenterPoint[0] = it[0]
                        zoomCenterPoint[1] = it[1]
                        point[0] = it[0]
                        point[1] = it[1]
                    }
                    val currentSpacing: Double = spacing(event)
                    // Example: lastDistance 100 and current spacing 97 give -3, which passes the
                    // threshold, so onZoomIn gets -3 and lastDistance becomes 97; a spacing of 101
                    // gives 1, so nothing fires and lastDistance stays 100, letting small changes
                    // add up.
                    val different: Double = currentSpacing - lastDistance

                    if (Math.abs(different) > MIN_THRESHOLD) {
                        if (different < 0)
                            touchListener?.run {onZoomIn(zoomCenterPoint[0], zoomCenterPoint[1], different) }
                        else
                            touchListener?.run {onZoomOut(zoomCenterPoint[0], zoomCenterPoint[1], different) }

                        lastDistance = currentSpacing
                    }
                }
                // The start point moves forward after every move, even when no drag is reported,
                // so steps of 2 pixels or less are dropped, not summed.
                val dx: Double = point[0] - translateStartPoint[0]
                val dy: Double = point[1] - translateStartPoint[1]

                if (Math.abs(dx) > MIN_THRESHOLD || Math.abs(dy) > MIN_THRESHOLD) {
                    touchListener?.onDrag(dx, dy)
                }
                translateStartPoint[0] = point[0]
                translateStartPoint[1] = point[1]
            }

            MotionEvent.ACTION_UP -> {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
            }
            MotionEvent.ACTION_POINTER_UP -> {
                //get the index of the unpressed finger
                val index = event.actionIndex
                val pointerId = event.getPointerId(index)

                //the main finger that causes the map to move goes up
                if (pointerId == mActivePointerId) {
                    ///since the user have released one of the fingers, the map can now only be translate,
                    //so we have to set the start point for the move
                    val newIndex = if (index == 0) 1 else 0
                    translateStartPoint[0] = event.getX(newIndex).toDouble()
                    translateStartPoint[1] = event.getY(newIndex).toDouble()
                    mActivePointerId = event.getPointerId(newIndex)
                } else {
                    // Another finger lifted, so the drag origin is reset to the active pointer, or
                    // to index 0 if none is tracked.
                    val pointerIndex = event.findPointerIndex(mActivePointerId)
                    translateStartPoint[0] = event.getX(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                    translateStartPoint[1] = event.getY(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                }
                // Cleared on any finger lift, even if two or more fingers are still down.
                isMultiTouch = false
            }
            MotionEvent.ACTION_DOWN -> {
                if (isSetDown ) {
                    isSetDown = false
                }
                if (isDrag) {
                    val pointerIndex = event.findPointerIndex(event.actionIndex)
                    translateStartPoint[0] = event.getX(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                    translateStartPoint[1] = event.getY(if (pointerIndex == -1) 0 else pointerIndex).toDouble()
                    // The first finger becomes the active pointer used by later moves and lifts.
                    mActivePointerId = event.getPointerId(0)
                }
            }
            else -> {
            }
        }
        // Every event is consumed, so this layout keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Needs at least two pointers, because it reads index 1; for (0, 0) and (100, 40) it returns
     * (50, 20).
     */
    fun calculateCenter(event: MotionEvent): DoubleArray {
        val x = event.getX(0)
        val y = event.getY(0)
        return doubleArrayOf( x + (event.getX(1) - x) / 2.0, y + (event.getY(1) - y) / 2.0)
    }

    /**
     * Distance between the first two fingers, e.g. (0, 0) and (30, 40) give 50; any other pointer
     * count gives 0.0.
     */
    fun spacing(event: MotionEvent): Double {
        return if (event.pointerCount == 2 ) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            Math.sqrt((x * x + y * y).toDouble())
        } else
             0.0
    }
}
