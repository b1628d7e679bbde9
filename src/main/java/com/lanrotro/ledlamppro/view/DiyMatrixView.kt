/*
 * Builds a grid of ImageView cells inside this GridLayout, ROW cells across and COLUMN cells down,
 * and lets the user paint cells with the current color by dragging. initView, called directly or
 * through initViewData, must run before drawItem or any touch, because both index viewList and
 * colorList, which it fills. Each touched cell's colour string is kept in colorList, shown as the
 * cell's background, and sent with its column and row through the CurtainLampDiyMatrixBlePresent
 * singleton. fillPoints fills the cells skipped between two touch samples. Scaling is applied to
 * the whole view through scaleX and scaleY and reported through scaleNumCallback.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent

/**
 * 窗帘灯 自定义 屏幕
 */
class DiyMatrixView : GridLayout {

    interface TouchMapListener {
        fun onDrag(xDiff: Double, yDiff: Double)

        fun onZoomIn(centerX: Double, centerY: Double, distanceDiff: Double)

        fun onZoomOut(centerX: Double, centerY: Double, distanceDiff: Double)
    }

    /**
     * Receives the clamped scale after each scaleChange.
     */
    interface ScaleNumCallback {
        fun scaleChange(scale : Float)
    }

    /**
     * Called once per gesture when the finger lifts, after the last cell is painted.
     */
    interface NotifyActivityDataCallback {
        fun touchMoveUp()
    }

    //行数
    var ROW: Int = 20
    //列数
    var COLUMN: Int = 20
    //外边距
    var VIEW_MARGIN = 0
    //Item间距
    var ITEM_MARGIN = 1
    //屏幕大小值
    var scale: Float = 1f
    //是否需要Item默认背景
    var isNeedItemBg = true

    //初始值，初始值用来计算
    var viewWidth: Float = 0f
    var viewHeight: Float = 0f
    var itemWidth: Float = 0f
    var itemHeight: Float = 0f

    /**
     * Cells in row-major order, index = row * ROW + column, the same formula drawPoint uses.
     */
    var viewList = mutableListOf<View>()
    /**
     * Parallel to viewList: one colour string per cell, with an empty string meaning unpainted.
     */
    var colorList = mutableListOf<String>()
    var scaleNumCallback: ScaleNumCallback? = null

    var notifyActivityDataCallback: NotifyActivityDataCallback? = null

    //需要被绘制的颜色值
    var color = "#E00000"

    private val TAG = "DiyMatrixView"

    /**
     * Points at this view itself, so scaling or adding children through it affects this
     * GridLayout.
     */
    var layout: GridLayout = this

    /**
     * -1 means no cell has been painted yet in the current gesture.
     */
    var lastX = -1
    var lastY = -1

    constructor(context: Context?) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    //从前往后绘制每个点的颜色
    fun drawItem() {
        // Both lists must hold at least ROW * COLUMN entries, so initView must have run first.
        for (i in 0 until (ROW * COLUMN)) {
            val tempView = viewList[i]
            setOneItemColor(tempView, colorList[i], i)
        }
    }

    fun drawItem(colorList: List<String>) {
        // Replaces the stored colours, then repaints every cell; the given list must hold at least
        // ROW * COLUMN entries.
        this.colorList.clear()
        this.colorList.addAll(colorList)
        drawItem()
    }

    //绘制之前需要大小
    fun initViewData(width: Float, height: Float) {
        // The margin is taken off both sides before the size is stored.
        viewWidth = width - VIEW_MARGIN * 2
        viewHeight = height - VIEW_MARGIN * 2
        Log.i(TAG, "viewWidth = $viewWidth, viewHeight = $viewHeight")
        initView()
    }

    fun initView() {
        // The grid is built only once; later calls leave the cells and item sizes as they were
        // built, although initViewData still updates viewWidth and viewHeight.
        if (viewList.isNotEmpty()) return
        // Without a size, falls back to a square as wide as the screen minus the margins.
        if (viewWidth == 0f) {
            val screenWidth = resources.displayMetrics.widthPixels - VIEW_MARGIN * 2
            viewWidth = screenWidth.toFloat()
            viewHeight = screenWidth.toFloat()
            Log.i(TAG, "viewWidth = $viewWidth, viewHeight = $viewHeight")
        }

        layout.setRowCount(COLUMN)
        layout.setColumnCount(ROW)
        Log.i(TAG, "initView: $ROW")
        Log.i(TAG, "initView: $COLUMN")
        // Each cell leaves room for its margin on both sides; e.g. 400 px over 20 cells with
        // margin 1 gives 18 px items on a 20 px pitch.
        itemWidth = viewWidth / ROW - ITEM_MARGIN * 2
        itemHeight = viewHeight / COLUMN - ITEM_MARGIN * 2
        Log.i(TAG, "itemWidth: $itemWidth")
        Log.i(TAG, "itemHeight: $itemHeight")
        for (row in 0 until COLUMN) {
            for (column in 0 until ROW) {
                val itemView = ImageView(context)
                itemView.tag = row * COLUMN + column
                if (isNeedItemBg) {
                    itemView.background =
                        context.getDrawable(R.drawable.sp_diy_matrix_item_normal_bg)
                }
                val params = LayoutParams()
                params.width = itemWidth.toInt()
                params.height = itemHeight.toInt()
                params.setMargins(ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN)
                layout.addView(itemView, params)
                viewList.add(itemView)
                // An empty string marks a cell with no colour; setOneItemColor shows the default
                // background for it. Cells already given (an edited picture) are kept.
                if (colorList.size < viewList.size) colorList.add("")
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // ACTION_DOWN is not handled, so painting starts at the first move; returning true for
        // every event keeps the gesture coming to this view.
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                calculateXY(x, y)
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                calculateXY(x, y)
                // UP paints its own position first, then notifies, then clears the anchor so the
                // next gesture does not join onto this one.
                notifyActivityDataCallback?.touchMoveUp()
                resetLastXY()
            }
            MotionEvent.ACTION_CANCEL -> {
                resetLastXY()
            }
        }
        return true
    }

    private fun resetLastXY() {
        lastX = -1
        lastY = -1
    }

    private fun calculateXY(x: Float, y: Float) {
        if (0 <= x && x <= viewWidth) {
            if (0 <= y && y <= viewHeight) {
                // The pitch uses the truncated item size plus both margins, matching the laid-out
                // cells; with the example sizes, x = 55 falls in cell 2.
                val w = itemWidth.toInt() + ITEM_MARGIN * 2 //单元格宽度
                val h = itemHeight.toInt() + ITEM_MARGIN * 2 //单元格高度
                val xx = x.toDouble() / w
                val yy = y.toDouble() / h
                Log.i("可乐", "calculateXY: $x $y $xx $yy")
                val cellX = xx.toInt()
                val cellY = yy.toInt()
                // Gap filling runs before the current cell is drawn, and it draws from the anchor
                // up to, but not including, this cell.
                fillPoints(cellX, cellY)
                drawPoint(cellX, cellY)
            }
        }
    }

    private fun drawPoint(cellX: Int, cellY: Int) {
        val index = cellY * ROW + cellX
        // A touch exactly at viewWidth or viewHeight gives a cell one past the last; this check
        // skips it.
        if (cellY < COLUMN && cellX < ROW) {
            val itemView = viewList[index]
            setOneItemColor(itemView, color, index)
            // Every call sends a command, even for a cell already in this colour, so repeated
            // moves over one cell send it again.
            CurtainLampDiyMatrixBlePresent.getInstance().sendDrawPointCmdToBle(cellX, cellY, color)
        }
    }

    //在x，y之间进行求点
    private fun fillPoints(x: Int, y: Int) {
        // The first sample of a gesture only sets the anchor; calculateXY then draws that cell.
        if (lastX == -1) {
            lastX = x
            lastY = y
        } else {
            val dx = Math.abs(x - lastX)
            val dy = Math.abs(y - lastY)
            var max = if (dx > dy) dx else dy
            // Neighbouring cells need no filling and leave the anchor unchanged, so it moves only
            // when a gap is filled. Example: anchor (2,2) to (6,4) gives max 4 with steps 1 and
            // 0.5, drawing (2,2), (3,2), (4,3) and (5,3); calculateXY then draws (6,4).
            if (dx > 1 || dy > 1) {
                val xStep: Float = (x - lastX) / max.toFloat()
                val yStep: Float = (y - lastY) / max.toFloat()
                for (i in 0 until max) {
                    val xRectix = (i * xStep + lastX).toInt()
                    val yRectix = (i * yStep + lastY).toInt()
                    drawPoint(xRectix, yRectix)
                }
                lastX = x
                lastY = y
            }
        }
    }

    private fun setOneItemColor(itemView: View, color: String, index: Int) {
        // The string is stored first, so colorList mirrors what each cell shows.
        colorList[index] = color
        if (color == "") {
            // 需要在 item 设置背景
            if (isNeedItemBg) {
                itemView.background =
                    context.getDrawable(R.drawable.sp_diy_matrix_item_normal_bg)
            } else {
                itemView.setBackgroundColor(Color.parseColor("#00000000"))
            }
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            itemView.setBackgroundColor(Color.parseColor(color))
        }
    }

    /**
     * 更新屏幕大小
     */
    fun setScaleNum(s: Float) {
        // Sets the scale directly, with no clamping and no callback, unlike scaleChange.
        scale = s
        layout.scaleX = s
        layout.scaleY = s
    }

    /**
     * Adds k to the current scale and clamps the result to 1..3; e.g. 2.8 plus 0.5 becomes 3. The
     * callback gets the clamped value before the view is rescaled.
     */
    fun scaleChange(k: Float) {
        scale += k
        if (scale > 3f) {
            scale = 3f
        } else if (scale < 1f) {
            scale = 1f
        }
        scaleNumCallback?.scaleChange(scale)
        scaleX = scale
        scaleY = scale
    }

    /**
     * 计算触点中心
     *
     * @param event
     * @return
     */
    private fun calculateCenter(event: MotionEvent): DoubleArray {
        // Returns the midpoint of pointers 0 and 1, so the event must carry at least two pointers.
        val x1 = event.getX(0)
        val y1 = event.getY(0)
        val x2 = x1 + (event.getX(1) - x1) / 2.0
        val y2 = y1 + (event.getY(1) - y1) / 2.0
        return doubleArrayOf(x2, y2)
    }

    /**
     * 计算两点间距离
     *
     * @param event
     * @return
     */
    private fun spacing(event: MotionEvent): Double {
        var result = 0.0
        // Returns 0 unless exactly two pointers are down.
        if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            result = Math.sqrt((x * x + y * y).toDouble())
        }
        return result
    }
}
