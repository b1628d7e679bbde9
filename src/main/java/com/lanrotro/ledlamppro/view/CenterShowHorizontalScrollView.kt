/*
 * Hosts a horizontal RadioGroup in a scrolling view and scrolls so a chosen item sits at the
 * middle of the phone width. addItemView stores each item's position as a view tag. Both onClicked
 * overloads look the child up by that index in the group, so positions must match the order items
 * are added.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RadioGroup
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.getPhoneWidth

class CenterShowHorizontalScrollView(
    context : Context, attri: AttributeSet? ) :
    HorizontalScrollView(context,attri) {

    private val mShowRadioGroup = RadioGroup(context).apply {
        orientation =  RadioGroup.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        // The group's width wraps its content so it can grow past the screen and scroll, and its
        // height fills this view.
        addView(mShowRadioGroup, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // Scrolls so that the clicked item ends up centred on screen
     fun onClicked(v : View) {
        // Views not added through addItemView carry no position tag and are ignored.
        if( v.getTag(R.id.itemPosition) != null)
        {
            val position = v.getTag(R.id.itemPosition) as Int
            val childView = mShowRadioGroup.getChildAt(position)
            val childWidth = childView.width
            val screenWidth = getPhoneWidth()
            // This puts the child's centre at screen centre. For example, left 900, width 200 and
            // screen 1080 give 900 - (540 - 100) = 460.
            val scrollDistance = childView.left  - (screenWidth/2 - childWidth/2)
            smoothScrollTo(scrollDistance,0)
        }
    }

    /**
     * Same centring as the view overload, for a known index. The index must be a valid child
     * index, and before layout the child's width and left are 0.
     */
    fun onClicked(position : Int) {
        val childView = mShowRadioGroup.getChildAt(position)
        val childWidth = childView.width
        val screenWidth = getPhoneWidth()
        val scrollDistance = childView.left - (screenWidth/2 - childWidth/2)
        smoothScrollTo(scrollDistance,0)
    }

    fun getRadioGroup() : RadioGroup  {
        return mShowRadioGroup
    }

    fun addItemView(itemView : View,position : Int) {
        itemView.setTag(R.id.itemPosition,position)
        mShowRadioGroup.addView(itemView)
    }
}
