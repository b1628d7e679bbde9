package com.lanrotro.ledlamppro.view.gradientBorderDrawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

/**
 * Builds a drawable that strokes its bounds as a rounded rectangle in a linear gradient. The angle
 * counts in steps of 45 degrees, as GradientDrawable's angle does (0 left to right, 2 bottom to
 * top); width and radius are in px.
 */
class GradientBorderBuilder {

    private var colors = intArrayOf(0, 0)
    private var angle = 0
    private var borderWidth = 0f
    private var radius = 0f

    fun setBorderColors(colors: IntArray) = apply { this.colors = colors }

    fun setBorderAngle(angle: Int) = apply { this.angle = angle }

    fun setBorderWidth(width: Float) = apply { borderWidth = width }

    fun setRadius(radius: Float) = apply { this.radius = radius }

    fun build(): Drawable = GradientBorderDrawable(colors.copyOf(), angle * 45.0, borderWidth, radius)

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
        private val rect = RectF()

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            // The stroke is centred on the path, so the path is inset by half the width.
            rect.set(bounds)
            rect.inset(borderWidth / 2, borderWidth / 2)
            val radians = Math.toRadians(degrees)
            val dx = (cos(radians) * bounds.width() / 2).toFloat()
            val dy = (-sin(radians) * bounds.height() / 2).toFloat()
            paint.shader = LinearGradient(
                bounds.exactCenterX() - dx, bounds.exactCenterY() - dy,
                bounds.exactCenterX() + dx, bounds.exactCenterY() + dy,
                if (colors.size > 1) colors else intArrayOf(colors[0], colors[0]), null, Shader.TileMode.CLAMP
            )
        }

        override fun draw(canvas: Canvas) {
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
