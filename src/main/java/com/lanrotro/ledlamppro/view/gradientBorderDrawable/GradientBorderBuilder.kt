package com.lanrotro.ledlamppro.view.gradientBorderDrawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

/**
 * Builds the selection frame of grid cells: a rounded-rectangle border (transparent inside) whose
 * colour runs through the given colours along the border angle (in steps of 45 degrees).
 */
class GradientBorderBuilder {
    private var colors = intArrayOf()
    private var angle = 0
    private var borderWidth = 0f
    private var radius = 0f

    fun setBorderColors(colors: IntArray) = apply { this.colors = colors }

    fun setBorderColors(first: Int, vararg others: Int) = setBorderColors(intArrayOf(first, *others))

    fun setBorderAngle(angle: Int) = apply { this.angle = angle }

    fun setBorderWidth(width: Float) = apply { borderWidth = width }

    fun setRadius(radius: Float) = apply { this.radius = radius }

    fun build(): Drawable = GradientBorderDrawable(colors, angle * 45.0, borderWidth, radius)

    private class GradientBorderDrawable(
        private val colors: IntArray,
        private val degrees: Double,
        private val borderWidth: Float,
        private val radius: Float
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }

        override fun draw(canvas: Canvas) {
            val rect = RectF(bounds)
            rect.inset(borderWidth / 2, borderWidth / 2)
            val dx = cos(Math.toRadians(degrees)).toFloat() * rect.width() / 2
            val dy = -sin(Math.toRadians(degrees)).toFloat() * rect.height() / 2
            paint.shader = when (colors.size) {
                0 -> null
                1 -> LinearGradient(0f, 0f, 1f, 1f, colors[0], colors[0], Shader.TileMode.CLAMP)
                else -> LinearGradient(
                    rect.centerX() - dx, rect.centerY() - dy, rect.centerX() + dx, rect.centerY() + dy,
                    colors, null, Shader.TileMode.CLAMP
                )
            }
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
