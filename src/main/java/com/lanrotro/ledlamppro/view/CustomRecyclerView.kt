/*
 * A RecyclerView that, when it has more than one child, sorts each drag by its direction. A
 * horizontal movement of more than one pixel keeps the parent from intercepting and passes the
 * event to RecyclerView. A vertical move of more than 100 pixels lets the parent intercept and
 * swallows the event. isScroll records which case the gesture last fell into and decides how the
 * parent's interception is left on release.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.drake.logcat.LogCat

class CustomRecyclerView(context : Context, attrs: AttributeSet): RecyclerView(context,attrs) {



    /**
     * Becomes true once a move in the current gesture is judged vertical; reset on ACTION_DOWN.
     */
    private var isScroll :Boolean = false
    /**
     * Finger position at ACTION_DOWN; every move is compared against this point, not against the
     * previous move.
     */
    private var x1 = 0f
    private var y1= 0f

    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        var message  = "";
        evt?.let {
            when (it.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    x1 = it.getX();
                    y1 = it.getY();
                    isScroll = false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->   {
                    if(isScroll){
                        parent.requestDisallowInterceptTouchEvent(false)
                    }else{
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // The up or cancel event is always passed to RecyclerView. isScroll is
                    // cleared when the next gesture starts.
                    if(!isScroll){
                        return  super.onTouchEvent(it)
                    }else
                        return super.onTouchEvent(it)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (childCount>1){
                        var x2 = it.x;
                        var y2 = it.y;
                        // The horizontal checks come first, so a drag of 150 px down with 2 px
                        // sideways counts as horizontal.
                        if (x1 - x2 > 1) {
                            message = "向右滑";
                            parent.requestDisallowInterceptTouchEvent(true)
                            isScroll = false
                        }
                        else if (x2 - x1 > 1) {
                            message = "向左滑";
                            parent.requestDisallowInterceptTouchEvent(true)
                            isScroll = false
                        }
                        else if (y1 - y2 > 100) {
                            message = "向上滑";
                            isScroll = true
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        else if (y2 - y1 > 100) {
                            message = "向下滑";
                            isScroll = true
                            parent.requestDisallowInterceptTouchEvent(false)
                        }

                        LogCat.d("--== $x1 $x2 $message" ,"aaaaa")
                        // If no branch matched, isScroll keeps its earlier value, so a gesture
                        // already judged vertical goes on being swallowed.
                        if(!isScroll){
                            return  super.onTouchEvent(it)
                        }else
                            return true
                    }else{
                       // With zero or one child, every move goes straight to RecyclerView.
                       return  super.onTouchEvent(it)
                    }
                }


            }
        }
        // ACTION_DOWN ends here after recording the start point, as do actions not handled above.
        return super.onTouchEvent(evt)
    }


}
