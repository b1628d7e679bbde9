/*
 * Extends SwitchCompat with a remembered checked listener, so setCheckedNoEvent can detach it for
 * one change and then restore it. It also has setters that replace the track and thumb drawables
 * or tints from resources and pixel sizes.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

/**
 * On/off switch that can also be set from code without telling its listener.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    /**
     * Kept so setCheckedNoEvent can put the listener back after its silent change.
     */
    private var listener: OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setCheckedNoEvent(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        // No listener is attached during this change, so no one is told; the switch still redraws
        // in its new state.
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }

    fun setBackColorRes(@ColorRes res: Int) {
        trackTintList = ContextCompat.getColorStateList(context, res)
    }

    fun setBackDrawableRes(@DrawableRes res: Int) {
        trackDrawable = ContextCompat.getDrawable(context, res)
    }

    fun setThumbColorRes(@ColorRes res: Int) {
        thumbTintList = ContextCompat.getColorStateList(context, res)
    }

    /** A round thumb of the given size in pixels. */
    fun setThumbSize(width: Int, height: Int) {
        // Replaces the thumb outright, dropping any inset from setThumbMargin, so set margins
        // after this call.
        thumbDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setSize(width, height)
        }
    }

    /** Space in pixels kept around the thumb inside the track. */
    fun setThumbMargin(left: Float, top: Float, right: Float, bottom: Float) {
        // Wraps the current thumb, so a second call nests another inset and the margins add up;
        // fractions are truncated, so 2.7 becomes 2.
        thumbDrawable = InsetDrawable(
            thumbDrawable, left.toInt(), top.toInt(), right.toInt(), bottom.toInt()
        )
    }
}
