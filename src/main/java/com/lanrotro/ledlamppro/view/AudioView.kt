package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot

/**
 * Spectrum of the music being played: one bar per FFT bin pair (real, imaginary) of the
 * Visualizer capture, its height the bin's magnitude.
 */
class AudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var magnitudes = FloatArray(0)

    fun setWaveData(fft: ByteArray) {
        magnitudes = FloatArray(fft.size / 2) { i -> hypot(fft[2 * i].toFloat(), fft[2 * i + 1].toFloat()) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (magnitudes.isEmpty()) return
        val barWidth = width.toFloat() / magnitudes.size
        magnitudes.forEachIndexed { i, magnitude ->
            // A byte pair's magnitude is at most about 181, which fills the view's height.
            val barHeight = (magnitude / 181f).coerceAtMost(1f) * height
            canvas.drawRect(i * barWidth, height - barHeight, (i + 1) * barWidth - 1, height.toFloat(), paint)
        }
    }
}
