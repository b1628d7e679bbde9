/*
 * Draws a rowCount by columnCount grid of lines across the drawable's bounds in one fixed opaque
 * colour. The cell size is worked out from the current bounds on each draw; the inner lines are
 * placed at whole multiples of it, and a border inset by margin is drawn last. Alpha and colour
 * filters are ignored.
 */
package com.lanrotro.ledlamppro.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CllsDiyRvItemGridDrawable(
    private val rowCount: Int,
    private val columnCount: Int,
    private val margin: Int = 0,
    private val strokeWidth: Float = 2f,
) : Drawable() {
    private val paint: Paint = Paint()
    
    init {
        paint.color = Color.argb(255, 69, 76, 96) // 设置网格线颜色
        paint.style = Paint.Style.STROKE // 设置绘制模式为描边
        paint.strokeWidth = strokeWidth // 设置描边宽度
    }
    
    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val width = bounds.width()
        val height = bounds.height()
        
        // 计算网格单元格的大小
        val cellWidth = width / columnCount
        val cellHeight = height / rowCount
        
        // 绘制垂直网格线
        for (i in 1 until columnCount) {
            // Inner lines are not shifted by margin, so with a margin the first cell is margin
            // pixels narrower than the others.
            val x = bounds.left.toFloat() + i * cellWidth
            // The ends stop margin pixels short of the top and bottom, so they meet the inset
            // border.
            canvas.drawLine(x, bounds.top.toFloat() + margin, x, bounds.bottom.toFloat() - margin, paint)
        }
        
        // 绘制水平网格线
        for (i in 1 until rowCount) {
            val y = bounds.top + i * cellHeight
            canvas.drawLine(bounds.left.toFloat() + margin, y.toFloat(), bounds.right.toFloat() - margin, y.toFloat(), paint)
        }
        
        // 绘制四周边框
        canvas.drawLine(
            bounds.left.toFloat() + margin, bounds.top.toFloat() + margin,
            bounds.left.toFloat() + margin, bounds.bottom.toFloat() - margin, paint
        )
        canvas.drawLine(
            bounds.right.toFloat() - margin, bounds.top.toFloat() + margin,
            bounds.right.toFloat() - margin, bounds.bottom.toFloat() - margin, paint
        )
        canvas.drawLine(
            bounds.left.toFloat() + margin, bounds.top.toFloat() + margin,
            bounds.right.toFloat() - margin, bounds.top.toFloat() + margin, paint
        )
        canvas.drawLine(
            bounds.left.toFloat() + margin, bounds.bottom.toFloat() - margin,
            bounds.right.toFloat() - margin, bounds.bottom.toFloat() - margin, paint
        )
    }
    
    /**
     * Does nothing, so fades or tints applied to this drawable leave the grid unchanged.
     */
    override fun setAlpha(alpha: Int) {
        // 不需要实现此方法
    }
    
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 不需要实现此方法
    }
    
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
