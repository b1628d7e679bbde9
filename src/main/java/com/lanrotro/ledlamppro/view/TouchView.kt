package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A tile of the diamond menus: a linear layout that dims while it is pressed. */
class TouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.6f else 1f
    }
}
