/*
 * Draws a filled circle, centred in the view and sized to its shorter side, painted with a
 * top-to-bottom linear gradient of up to four colors. Assigning colors cleans up the array and
 * rebuilds the shader. onSizeChanged rebuilds it as well, because the gradient ends at the view
 * height, which is still zero when the init block first builds it.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class GradientCircleView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int
= 0): View( context, attrs, defStyleAttr) {
    /**
     * @return color array
     */var colors = intArrayOf(  Color.RED , Color.YELLOW, Color.GREEN)
        set(value) {
            // Example: [BLUE] becomes [BLUE, BLUE], an empty array becomes three greens, and six
            // colors are cut to the first four.
            var tempColor = value
            // at most 4 colors are used
            if (tempColor.size > 4) tempColor = tempColor.sliceArray( 0 until 4)
            tempColor = if (tempColor.isEmpty()) intArrayOf(
                Color.GREEN,
                Color.GREEN,
                Color.GREEN)
            else{ tempColor.let {
                val tempValue = tempColor.toMutableList()
                // a gradient needs at least two colors
                if (tempValue.size < 2) List(2) { tempValue[0] }.toIntArray()
                else tempValue.toIntArray()
            }
                    }
            field = tempColor
            invalidateShader()
        }

    private var shader: Shader? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        invalidateShader()
    }

    /**
     * LinearGradient is given null positions, so the colors are spread evenly from y = 0 down to
     * the current height.
     */
    private fun invalidateShader() {
        shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            colors,
            null,
            Shader.TileMode.CLAMP)
        paint.shader = shader
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateShader()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the shorter side keeps the circle inside the view, so a 200 x 100 view gets a
        // radius of 50 centred at (100, 50).
        val radius = min( width, height )/2f
        canvas.drawCircle( width /2f, height/2f, radius, paint )
    }
}
