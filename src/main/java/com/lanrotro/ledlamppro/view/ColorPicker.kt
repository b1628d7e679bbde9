/*
 * Draws a hue ring as a stroked circle shaded by a SweepGradient, with a small ball on the ring's
 * centreline that shows the picked colour. onMeasure sets the size, centre and radii that onDraw
 * and onTouchEvent then share. Every touch event turns the finger's angle about the centre into a
 * colour by interpolating the same colour array the gradient uses. The event then stores that
 * colour in currentColor and the position in ballPosition, tells the listener and redraws. The
 * ring paint is built lazily on the first draw, so it must not be used before a measure pass has
 * set circleX and circleY.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.getDp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

open class ColorPicker : View {

    /**
     * Callers get the colour as an ARGB int; fromUser defaults to true, and the one call here
     * passes only the colour.
     */
    interface OnColorChangedListener {

        /**
         * @param color 颜色值 如 0xFFFFFFFF
         * @param fromUser 是否来自用户的触摸事件
         */
        fun onColorChanged(color: Int, fromUser: Boolean = true)

    }

    private var listener : OnColorChangedListener? = null
    private var ringStrokeWidth = 70f          //环的宽度
    private var ballWidth = 15f                   //小球的宽度
    private var ballStrokeWidth = 4f
    private var radius = 0f                             //大圆的半径
    private val ballPosition = PointF()                 //当前小球位置
    private var ballStrokeColor = Color.WHITE           //小球的边框颜色
    /**
     * Fallback side length that onMeasure uses when a dimension is not EXACTLY.
     */
    private val defaultSize = getDp(120)  //自定义View默认的宽高
    private var width = 0                               //控件宽高
    private var height = 0
    private var circleX = 0f                            //环中心坐标
    private var circleY = 0f
    private var currentColor = Color.RED                //当前点击处的颜色
    /**
     * The first and last entries are both red, so the ring closes without a seam; colorfulColor
     * interpolates across these same seven stops, which form six 60-degree segments.
     */
    private val gradientColors = intArrayOf(
            Color.RED, Color.MAGENTA, Color.BLUE,       //设置梯度渐变的颜色数组
            Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
    )
    /**
     * Built once, on first access; the SweepGradient captures circleX and circleY at that moment,
     * and ringStrokeWidth as the constructor set it.
     */
    private val paint by lazy {                         //环的画笔
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = ringStrokeWidth
            isDither = true
            isAntiAlias = true
            shader = SweepGradient(circleX, circleY, gradientColors, null)
        }
    }
    private val ballPaint by lazy {                     //小球画笔
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeWidth = ballStrokeWidth
        }
    }

    /**
     * Set equal to radius in onMeasure, so the ball rides the middle of the ring's stroke.
     */
    private var ballRadius = 0f                         //小球运动轨迹的半径

    constructor(context: Context): super(context) {
        // All three constructors pick the ring width the same way: 50 where
        // LPBleHelper.isOldSmallPhone returns true, otherwise 70.
        ringStrokeWidth = if(LPBleHelper.isOldSmallPhone()){
            50f
        }else{
            70f
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ringStrokeWidth = if(LPBleHelper.isOldSmallPhone()){
            50f
        }else{
            70f
        }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        ringStrokeWidth = if(LPBleHelper.isOldSmallPhone()){
            50f
        }else{
            70f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //如果控件的宽或高用的是 与父容器一样的大小 或用的是固定尺寸，则返回其测量的尺寸以精确尺寸使用，否则自己计算宽高
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        // EXACTLY uses the given size, AT_MOST caps defaultSize by the limit, and UNSPECIFIED
        // takes defaultSize.
        val wSize = if (wMode != MeasureSpec.EXACTLY) {
            if (wMode == MeasureSpec.AT_MOST) min(defaultSize, MeasureSpec.getSize(widthMeasureSpec)) else defaultSize
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = if (hMode != MeasureSpec.EXACTLY) {
            if (hMode == MeasureSpec.AT_MOST) min(defaultSize, MeasureSpec.getSize(heightMeasureSpec)) else defaultSize
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(wSize, hSize)
        val minSize = min(wSize, hSize)
        width = minSize
        height = minSize
        // Leaves half the stroke plus 20 px on each side inside the smaller dimension; e.g.
        // minSize 400 and stroke 70 give radius 145, so the outer edge is at 180, 20 px from the
        // border.
        radius = (minSize - ringStrokeWidth - 40) / 2
        // The centre uses the full measured width and height, so in a non-square view the ring
        // sits in the middle of the longer side.
        circleX = wSize / 2f                        //圆心坐标
        circleY = hSize / 2f                        //圆心坐标
        ballRadius = radius
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x - circleX          //以圆心作为坐标原点，故坐标要偏移
        val y: Float = event.y - circleY
        when (event.action) {
            // Keeps scrolling parents from taking over the drag until the finger lifts.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)          //请求不拦截触摸事件
            MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        // Runs for every action, including ACTION_UP, so the listener hears the final colour again
        // on release.
        currentColor = colorfulColor(calculateAngle(x, y))      //根据角度变换颜色
        // Only the direction of this point matters; onDraw projects it back onto ballRadius.
        ballPosition.set(x, y)
        listener?.onColorChanged(currentColor)
        invalidate()
        return true
    }

    // 计算点击处的角度
    private fun calculateAngle(x: Float, y: Float): Float {
        return atan2(y, x)
    }

    /**
     * 根据角度获取颜色并作梯度渐变
     * @param angle 相对小球中心的角度
     * @return      渐变后的颜色
     */
    private fun colorfulColor(angle: Float): Int {
        // atan2 gives -π..π with y pointing down, so the angle grows clockwise like the sweep
        // gradient. Dividing by 2π and adding 1 to negative values maps it to [0,1). Example: a
        // touch straight below the centre gives π/2 → 0.25 → p = 1.5, halfway between MAGENTA and
        // BLUE, so red is about 128, green 0 and blue 255.
        var value = (angle / PI / 2).toDouble()
        if (value < 0) value += 1.0
        // These guards keep i + 1 inside the array; value 0, a touch on the positive x axis,
        // returns the first red.
        if (value <= 0) return gradientColors[0]
        if (value >= 1) return gradientColors[gradientColors.size - 1]
        val p = ((gradientColors.size - 1) * value).toFloat()
        val i = p.toInt()
        val fraction = p - i
        val c0 = gradientColors[i]
        val c1 = gradientColors[i + 1]
        val a = ave(Color.alpha(c0), Color.alpha(c1), fraction)
        val r = ave(Color.red(c0), Color.red(c1), fraction)
        val g = ave(Color.green(c0), Color.green(c1), fraction)
        val b = ave(Color.blue(c0), Color.blue(c1), fraction)
        return Color.argb(a, r, g, b)
    }

    // 获取平均值
    private fun ave(s: Int, d: Int, p: Float): Int {
        // Linear interpolation from s toward d by fraction p, rounded; p = 0 gives s.
        return s + (p * (d - s)).roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring is drawn before the translate, in view coordinates; the ball is drawn
        // afterwards, relative to the centre.
        canvas.drawCircle(circleX, circleY, radius, paint)
        canvas.translate(circleX, circleY)
        // 画小球
        var rad = atan2(ballPosition.y.toDouble(), ballPosition.x.toDouble())
        ballPaint.color = currentColor
        ballPaint.style = Paint.Style.FILL
        // Filling and then stroking the same circle gives the ball an outline in ballStrokeColor
        // around the picked colour.
        canvas.drawCircle(
            (ballRadius * cos(rad)).toFloat(), (ballRadius * sin(
                rad
            )).toFloat(),
            ballWidth, ballPaint
        )
        ballPaint.color = ballStrokeColor
        ballPaint.style = Paint.Style.STROKE
        canvas.drawCircle(
            (ballRadius * cos(rad)).toFloat(), (ballRadius * sin(
                rad
            )).toFloat(),
            ballWidth, ballPaint
        )
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOnChangeListener(listener: OnColorChangedListener) {
        this.listener = listener
    }
}
