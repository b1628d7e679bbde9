package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row used as a button: dims while pressed, so a touch is seen before the click lands.
 */
class TouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.6f else 1f
    }
}
