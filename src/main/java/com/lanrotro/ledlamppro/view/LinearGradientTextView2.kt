/*
 * Rebuilds a horizontal gradient shader on the text paint at every layout, running across the
 * view's width from the selected start colour to the end colour. Any setTextColor(int) call turns
 * this off for good: it clears the shader and sets a flag that later layouts check.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.color

/**
 * Text painted left to right in the app's selected gradient, until code sets a plain text colour.
 */
class LinearGradientTextView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var isPlainColor = false

    override fun setTextColor(color: Int) {
        isPlainColor = true
        paint.shader = null
        super.setTextColor(color)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!isPlainColor) {
            // Built after super.onLayout so width and height are current; CLAMP keeps the end
            // colours beyond the edges.
            paint.shader = LinearGradient(
                0f, height / 2f, width.toFloat(), height / 2f,
                color(R.color.selected_start_color), color(R.color.selected_end_color), Shader.TileMode.CLAMP
            )
        }
    }
}
