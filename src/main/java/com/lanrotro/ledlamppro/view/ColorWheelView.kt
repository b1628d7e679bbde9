package com.lanrotro.ledlamppro.view

import android.content.Context
import android.util.AttributeSet

/**
 * The colour wheel of the EMC lamp screen: the app's ColorPicker under the name its layout uses,
 * with its listener as a property.
 */
class ColorWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ColorPicker(context, attrs) {

    var onColorChangedListener: OnColorChangedListener? = null
        set(value) {
            field = value
            value?.let { setOnChangeListener(it) }
        }
}
