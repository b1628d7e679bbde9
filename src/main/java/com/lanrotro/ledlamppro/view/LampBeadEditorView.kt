/*
 * Draws a strip of LED beads as a grid of ten per row that snakes left and right, and lets touch
 * either scroll the grid or paint beads. The colors array is the shared state: callers set its
 * size or contents, drawing and hit testing both map an index to a position through centerFor, and
 * painting writes into it. A drag scrolls while editorColor is null and paints otherwise. A paint
 * gesture fires onEditStarted once, on its first real change, then onColorsChanged on every change
 * and onEditFinished on release or cancel.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

class LampBeadEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var onColorsChanged: ((IntArray) -> Unit)? = null
    var onEditStarted: (() -> Unit)? = null
    var onEditFinished: ((IntArray) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val columns = 10
    private val beadRadius = 10f * density
    private val rowSpacing = 38f * density
    private val horizontalPadding = 30f * density
    private val verticalPadding = 16f * density

    private var colors = IntArray(0)
    private var editorColor: Int? = null
    private var lastPaintedIndex = -1
    private var scrollOffset = 0f
    private var lastTouchY = 0f
    private var editStarted = false

    /**
     * Black is stored as "unset" and drawn as emptyDisplayColor, so a bead painted black looks the
     * same as an empty one.
     */
    private val emptyColor = Color.BLACK
    private val emptyDisplayColor = Color.rgb(85, 96, 107)

    private val beadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = emptyDisplayColor
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(105, 115, 126)
        textSize = 9f * density
        textAlign = Paint.Align.CENTER
    }

    fun setNodeCount(count: Int) {
        // A negative count gives an empty strip, and every bead starts unset.
        colors = IntArray(maxOf(0, count)) { emptyColor }
        scrollOffset = 0f
        invalidate()
    }

    fun setColors(newColors: IntArray) {
        colors = newColors.copyOf()
        // The new array may be shorter, so the old offset is clamped to the new content height.
        scrollOffset = scrollOffset.coerceIn(0f, maxScroll())
        invalidate()
    }

    fun getColors(): IntArray = colors.copyOf()

    fun setEditorColor(color: Int?) {
        editorColor = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(0f, -scrollOffset)
        drawConnections(canvas)
        colors.indices.forEach { index ->
            val center = centerFor(index)
            // Unset beads are drawn in the grey placeholder colour rather than black.
            val displayColor = colors[index].takeIf { it != emptyColor } ?: emptyDisplayColor
            beadPaint.color = displayColor
            canvas.drawCircle(center.first, center.second, beadRadius, beadPaint)
            val column = index % columns
            // Numbers are 1-based and appear only under the first and last column of each row and
            // under the final bead; with 23 beads the labels are 1, 10, 11, 20, 21 and 23.
            if (column == 0 || column == columns - 1 || index == colors.lastIndex) {
                canvas.drawText(
                    (index + 1).toString(),
                    center.first,
                    center.second + beadRadius + 11f * density,
                    textPaint
                )
            }
        }
        canvas.restore()
    }

    private fun drawConnections(canvas: Canvas) {
        for (index in 0 until colors.lastIndex) {
            // Straight links join neighbours in the same row only; indices 9 and 10 fall in rows 0
            // and 1, so they get a curve instead.
            if (index / columns == (index + 1) / columns) {
                val first = centerFor(index)
                val second = centerFor(index + 1)
                canvas.drawLine(first.first, first.second, second.first, second.second, linePaint)
            }
        }
        // Curved connector from the last bead of a row to the first bead of the next row
        for (row in 0 until rowCount() - 1) {
            val endIndex = minOf(row * columns + columns - 1, colors.lastIndex)
            val nextIndex = (row + 1) * columns
            if (nextIndex > colors.lastIndex) break
            val end = centerFor(endIndex)
            val next = centerFor(nextIndex)
            // Because odd rows are reversed, even rows end on the right and the next row starts on
            // that same side; the curve bulges out to one dp inside the view edge.
            val exitFromRight = row % 2 == 0
            val routeX = if (exitFromRight) width - density else density
            val exitX = end.first + if (exitFromRight) beadRadius else -beadRadius
            val enterX = next.first + if (exitFromRight) beadRadius else -beadRadius
            val path = Path().apply {
                moveTo(exitX, end.second)
                cubicTo(routeX, end.second, routeX, next.second, enterX, next.second)
            }
            canvas.drawPath(path, linePaint)
        }
    }

    private fun centerFor(index: Int): Pair<Float, Float> {
        val row = index / columns
        val logicalColumn = index % columns
        // Odd rows run right to left so the strip snakes through the grid
        val column = if (row % 2 == 0) logicalColumn else columns - 1 - logicalColumn
        // For example, a width of 1080 px at density 3 gives padding of 90 px and spacing of (1080
        // - 180) / 9 = 100 px.
        val spacing = if (columns > 1) (width - horizontalPadding * 2) / (columns - 1) else 0f
        val x = horizontalPadding + column * spacing
        val y = verticalPadding + beadRadius + row * rowSpacing
        return Pair(x, y)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This keeps an enclosing scrolling parent from taking over the gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y
                lastPaintedIndex = -1
                editStarted = false
                if (editorColor != null) paintAt(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (editorColor == null) {
                    // Moving the finger up gives a positive delta, which scrolls the content
                    // upward.
                    val delta = lastTouchY - event.y
                    scrollOffset = (scrollOffset + delta).coerceIn(0f, maxScroll())
                    lastTouchY = event.y
                    invalidate()
                } else {
                    paintAt(event.x, event.y)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                lastPaintedIndex = -1
                // Only gestures that changed at least one bead report a finished edit.
                if (editStarted) onEditFinished?.invoke(getColors())
                editStarted = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun paintAt(x: Float, y: Float) {
        // Adding scrollOffset turns view coordinates into content coordinates, which matches the
        // translate in onDraw.
        val index = indexAt(x, y + scrollOffset)
        val selected = editorColor ?: return
        // These checks skip repeated moves over the same bead or a bead that already has the
        // colour, so callbacks fire once per real change.
        if (index == -1 || index == lastPaintedIndex || colors[index] == selected) return
        if (!editStarted) {
            editStarted = true
            onEditStarted?.invoke()
        }
        colors[index] = selected
        lastPaintedIndex = index
        onColorsChanged?.invoke(getColors())
        invalidate()
    }

    private fun indexAt(x: Float, contentY: Float): Int {
        var bestIndex = -1
        var bestDistance = Float.MAX_VALUE
        colors.indices.forEach { index ->
            val center = centerFor(index)
            val dx = x - center.first
            val dy = contentY - center.second
            val distance = dx * dx + dy * dy
            // The hit radius is 1.5 times the bead radius, since 2.25 is 1.5 squared, which gives
            // 45 px at density 3. The nearest bead within it wins.
            if (distance <= beadRadius * beadRadius * 2.25f && distance < bestDistance) {
                bestDistance = distance
                bestIndex = index
            }
        }
        return bestIndex
    }

    /**
     * For example, 23 beads need ceil(2.3), which is 3 rows.
     */
    private fun rowCount(): Int = ceil(colors.size / columns.toDouble()).toInt()

    /**
     * At density 3 with 3 rows: 96 + 60 + 2 × 114 = 384 px.
     */
    private fun contentHeight(): Float =
        verticalPadding * 2 + beadRadius * 2 + maxOf(0, rowCount() - 1) * rowSpacing

    /**
     * Before layout the height is 0, so the whole content height counts as scrollable.
     */
    private fun maxScroll(): Float = maxOf(0f, contentHeight() - height)
}
