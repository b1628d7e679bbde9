/*
 * Draws the bytes given to setWaveData as a polyline. Sample i sits at x = i·width/(n−1) and is
 * moved from the vertical middle in proportion to its signed value.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Waveform of the last captured audio bytes, drawn as a line across the view's middle.
 */
class AudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var waveData = ByteArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f
    }

    fun setWaveData(data: ByteArray?) {
        waveData = data ?: ByteArray(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With fewer than two samples there is no segment to draw, and n−1 would be zero.
        if (waveData.size < 2) return
        // At height 200 the middle is 100, so a byte of −128 maps to y = 100 + 100 = 200, the
        // bottom edge, and 127 to just below the top.
        val middle = height / 2f
        val step = width / (waveData.size - 1).toFloat()
        for (i in 0 until waveData.size - 1) {
            canvas.drawLine(
                i * step, middle - waveData[i] * middle / 128f,
                (i + 1) * step, middle - waveData[i + 1] * middle / 128f, paint
            )
        }
    }
}
