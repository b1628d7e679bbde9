/*
 * Draws a circular color picker as a custom View and turns touches or values set in code into a
 * color. Its size comes from the shorter screen side times a scale read from XML attributes. Setup
 * and the setters rebuild the sizes, then the paints, then the ball position, in that order. The
 * palette mode picks one of three drawings (gradient ring, image disc, translucent ring) and one
 * way to get a color, while the Mode value picks the gradient colors. Each touch is made relative
 * to the center, turned into a color through an angle or a bitmap pixel, stored as the shared ball
 * position, reported to the listeners and redrawn.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.util.phoneWidth
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 彩虹色环形调色板
 *
 */
class RainbowRingPalette : View {
    /**
     * Paint for the shadowed ring stroked under the gradient ring. It is built in initPaint, so it
     * stays null until setup runs.
     */
    private var mPalettePaint: Paint? = null
    private var mExternalPalettePaint: Paint? = null
    private var mBallPaint: Paint? = null
    private var mColorfulPaint: Paint? = null
    private var mExternalColorfulPaint: Paint? = null

    private var mPaletteWidth: Float = 0f//调色板粗细
    /**
     * Radius of the stroke's center line. With the default ratios an 810 px view gives 405*0.5 +
     * 162*0.5 = 283.5.
     */
    private var mPaletteRadius: Float = 0f//调色板半径

    private var mCenterRadius: Float = 0f//中心圆圈(暂时没用)

    /**
     * Distance from the center at which the ring ball is drawn. drawWarm and drawAlpha keep only
     * the angle of mBallPosition and place the ball at this radius.
     */
    private var mBallRadius: Float = 0f//手指球运动轨迹半径

    private lateinit var mCenterPosition: Point//控件中心点
    /**
     * Ball position relative to the view center, with y pointing down as in touch events. It stays
     * null when initPos sees a palette mode other than the three known ones.
     */
    private var mBallPosition: PointF? = null//调色板小球位置

    /**
     * Two-stop gradients: index 0 is the left end of the ring (angle π, unit 0) and index 1 the
     * right end (angle 0, unit 1), both in the drawn shader and in warmColor.
     */
    private val mWarmWhiteGradientColors = intArrayOf(0xFFFFFF00.toInt(), 0xFFFFFFFF.toInt())//暖白
    private val mColdWhiteGradientColors = intArrayOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt())//冷白
    private val mWarmYellowGradientColors = intArrayOf(0xFF000000.toInt(), 0xFFFFFF00.toInt())//暖黄
    private val mAlphaGradientColors = intArrayOf(
        Color.parseColor("#26FFFFFF"),
        Color.parseColor("#26FFFFFF")
    )//透明

    /**
     * Used as the circle radius of the ring ball in drawWarm.
     */
    private var mBallWidth = DEFAULT_BALL_WIDTH//小球大小
    private var mBallStrokeWidth = DEFAULT_BALL_STROKE_WIDTH//小球描边厚度
    private val mBallStrokeColor = Color.WHITE//小球描边

    /**
     * Last picked color. It is written by initPos, every touch, ballPoint and
     * setColorfulDefaultColor, and it fills the ball.
     */
    private var mCurrentColor = Color.WHITE//当前颜色
    /**
     * Raw Int compared against Mode.value and used to pick the gradient colors.
     * mCurrentPaletteMode picks what is drawn and how touches become colors.
     */
    private var mCurrentMode = Mode.WARM_YELLOW.value      //当前调色板模式
    private var mCurrentPaletteMode = PaletteMode.WARM_MODE_PALETTE.mode

    private var mBgBitmap: Bitmap? = null //圆盘内部背景图片
    private lateinit var mOriginalBitmap: Bitmap//圆盘内部背景图片
    private var mBgResId = -1
    private var mBgWidth = 0f//圆盘内部图片的宽高
    /**
     * True when the warm ball is on the lower half of the ring on screen (angle 0..π). ballPoint
     * uses it to choose the half when placing the ball from a unit.
     */
    private var mIsTrend: Boolean = false//true：表示小球顺时针

    private var listener: OnColorChangedListener? = null
    private var mColorfulListener: OnColorfulChangedListener? = null

    /**
     * Circle radius of the ball on the image disc, in pixels.
     */
    private var mIndicatorRadius = DEFAULT_INDICATOR_RADIUS//彩调面板拖动小球的大小
    /**
     * Fraction of the shorter screen side used as both the width and the height of the view.
     */
    private var mDBScale: Float = DEFAULT_DB_SCALE

    /**
     * Seven stops that run from red back to red, so the sweep closes without a seam.
     * colorfulColorRing interpolates over the same array, so the picked color follows the drawn
     * ring.
     */
    private val mGradientColors = intArrayOf(
        0xffff0000.toInt(),
        0xffff00ff.toInt(),
        0xff0000ff.toInt(),
        0xff00ffff.toInt(),
        0xff00ff00.toInt(),
        0xffffff00.toInt(),
        0xffff0000.toInt()
    )

    private lateinit var mAlphaPalettePaint: Paint
    private var alphaBitmap: Bitmap? = null

    private var mDegree = 0.0//当前小球在圆盘的角度
    private var mDBWidth = 0//控件面板宽度
    private var mDBHeight = 0//控件面板高度
    /**
     * Position along the active gradient in 0..1, as last computed by warmColor or
     * colorfulColorRing. onTouchEvent reports it, and touches in the image-disc mode leave it
     * unchanged.
     */
    private var mUnit: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)

    }


    /**
     * The order matters: the attributes feed the sizes, the sizes feed the shaders and stroke
     * widths, and initPos reads mPalettePaint.
     */
    private fun init(attrs: AttributeSet?) {
        initRadiusWidth(attrs)
        initPaletteSize()
        initPaint()
        initPos()

    }

    private fun initRadiusWidth(attrs: AttributeSet?) {
        // A missing attribute falls back to the current field value. The defaults are WARM_YELLOW,
        // the ring palette, the built-in background and a 3/4 scale.
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RainbowRingPalette)
        mCurrentMode = mTypedArray.getInt(R.styleable.RainbowRingPalette_dbType, mCurrentMode)
        mCurrentPaletteMode =
            mTypedArray.getInt(R.styleable.RainbowRingPalette_paletteModel, mCurrentPaletteMode)
        mBgResId =
            mTypedArray.getResourceId(R.styleable.RainbowRingPalette_bgImg, R.drawable.ic_palette_bg)
        mDBScale = mTypedArray.getFloat(R.styleable.RainbowRingPalette_dbScale, mDBScale)
        mTypedArray.recycle()
    }

    fun getCurrentColor() = mCurrentColor

    fun getCurrentMode() = mCurrentMode

    /**
     * Rebuilds the paints because the ring shader depends on the mode, then resets the ball and
     * the color through initPos.
     */
    fun setMode(mode: Int) {
        this.mCurrentMode = mode
        initPaint()
        initPos()
        invalidate()
    }

    /**
     * Changes both the drawing and the color source, so the ball position is reset for the new
     * layout.
     */
    fun setCurrentPaletteMode(mCurrentPaletteMode: Int) {
        this.mCurrentPaletteMode = mCurrentPaletteMode
        initPaint()
        initPos()
        invalidate()
    }

    /**
     * 初始化调色板尺寸
     */
    private fun initPaletteSize() {
        // Example: a 1080 px short side at scale 0.75 gives an 810 px square. mDBWidth / 2 is
        // integer division, so an odd width loses half a pixel before the ratios apply.
        val shortSide = phoneWidth.coerceAtMost(phoneHeight)
        mDBWidth = (shortSide * mDBScale).toInt()
        mDBHeight = (shortSide * mDBScale).toInt()

        // With 810 px the stroke is 405*0.4 = 162 and the ball radius is 405*0.7 = 283.5, equal to
        // the palette radius, so the ball sits on the middle of the ring. The image disc is
        // 810*0.9 = 729 px across.
        mPaletteWidth = mDBWidth / 2 * DEFAULT_PALETTE_WIDTH_RADIO
        mPaletteRadius =
            mDBWidth / 2 * DEFAULT_PALETTE_RADIUS_RADIO + mPaletteWidth * DEFAULT_POSITION_RADIO
        mCenterRadius = mDBWidth / 2 * DEFAULT_CENTER_RADIO
        mBallRadius = mDBWidth / 2 * DEFAULT_BALL_RADIO
        mBgWidth = mDBWidth * DEFAULT_BG_WIDTH_RADIO

        // Decodes the full image and scales it to an mBgWidth square. getImagePixel samples this
        // scaled copy, so its pixel coordinates match the drawn disc.
        mOriginalBitmap = if (mBgResId != -1)
            BitmapFactory.decodeResource(this.resources, mBgResId)
        else BitmapFactory.decodeResource(this.resources, R.drawable.ic_palette_bg)
        mBgBitmap = ImageUtils.zoomBitmap(
            mOriginalBitmap,
            mBgWidth.toInt(),
            mBgWidth.toInt()
        )//按照控件宽高同比例，防止图片变形

    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        //调色板区域选择
        val mShader = if (mCurrentMode == Mode.WARM_WHITE.value) LinearGradient(
            -mPaletteRadius,
            0f,
            mPaletteRadius,
            0f,
            mWarmWhiteGradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        else if (mCurrentMode == Mode.COLD_WHITE.value)
            LinearGradient(
                -mPaletteRadius,
                0f,
                mPaletteRadius,
                0f,
                mColdWhiteGradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        else if (mCurrentMode == Mode.WARM_YELLOW.value)
            LinearGradient(
                -mPaletteRadius,
                0f,
                mPaletteRadius,
                0f,
                mWarmYellowGradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        else if (mCurrentMode == Mode.COLORFUL.value)
            // Sweep centered at the origin, where the draw methods translate the canvas. The
            // linear gradients likewise run from -mPaletteRadius to +mPaletteRadius across that
            // center.
            SweepGradient(0f, 0f, mGradientColors, null)
        else if (mCurrentMode == Mode.ALPHA.value)
            LinearGradient(
                -mPaletteRadius,
                0f,
                mPaletteRadius,
                0f,
                mAlphaGradientColors,
                null,
                Shader.TileMode.CLAMP
            )

        else LinearGradient(
            -mPaletteRadius,
            0f,
            mPaletteRadius,
            0f,
            mWarmWhiteGradientColors,
            null,
            Shader.TileMode.CLAMP
        )

        //中心弧环
        mPalettePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            // Has no shader or color of its own. drawWarm draws it under the gradient ring at the
            // same radius and width, so mostly its shadow shows around the ring.
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = mPaletteWidth
            it.setShadowLayer(8f, 0f, 0f, color(R.color.color_common_alpha_little_bleak))
        }

        //外环
        mExternalPalettePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.isAntiAlias = true
            it.isDither = true
            it.shader = mShader
            it.style = Paint.Style.STROKE
            it.strokeWidth = mPaletteWidth
        }

        //小球
        mBallPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            // These settings are replaced before each draw, because drawWarm and drawColorful
            // switch color, style and shadow between the fill pass and the outline pass.
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.FILL
            it.strokeWidth = mBallStrokeWidth
        }

        //彩调,圆圈
        mColorfulPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.isAntiAlias = true
            it.isDither = true
            it.color = color(R.color.color_common_alpha_little_bleak)
            it.setShadowLayer(8f, 0f, 0f, color(R.color.color_common_alpha_little_bleak))
        }

        //彩调,图片
        mExternalColorfulPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.isAntiAlias = true
            it.isDither = true
        }

        //透明白细环
        mAlphaPalettePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            // Thin translucent outline drawn at the inner and outer edges of the ring in the alpha
            // palette mode.
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = 2F
            it.color = Color.parseColor("#4DFFFFFF")
        }
        // Indicator image centered on the ball in drawAlpha. It is decoded again on every
        // initPaint call.
        alphaBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_alpha_select)

    }

    /**
     * 初始化坐标
     */
    private fun initPos() {
        //中心点
        mCenterPosition = Point(mDBWidth / 2, mDBHeight / 2)
        //Ball的初始位置
        if (mCurrentPaletteMode == PaletteMode.WARM_MODE_PALETTE.mode) {//暖白模式
            // drawWarm uses only the direction of this point, so the ball starts at angle 0, the
            // right end, where warmColor gives unit 1. The colors set below are the right-end
            // colors of each gradient. ALPHA leaves mCurrentColor as it was.
            mBallPosition =
                PointF(mPaletteRadius + mPalettePaint!!.strokeWidth / 2, 0f)
            //初始化小球颜色
            when (mCurrentMode) {
                Mode.WARM_WHITE.value -> mCurrentColor = Color.WHITE
                Mode.WARM_YELLOW.value -> mCurrentColor = 0xFFFFFF00.toInt()
                Mode.COLD_WHITE.value -> mCurrentColor = Color.WHITE
                Mode.COLORFUL.value -> mCurrentColor = mGradientColors[0]
            }
        } else if (mCurrentPaletteMode == PaletteMode.COLORFUL_MODE_PALETTE.mode) {//彩调模式
            // The ball starts at the center. In alpha mode drawAlpha reads atan2(0, 0) = 0 and so
            // draws its image at the right end of the ring.
            mBallPosition = PointF(0f, 0f)
        } else if (mCurrentPaletteMode == PaletteMode.ALPHA_MODE_PALETTE.mode) {//透明模式
            mBallPosition = PointF(0f, 0f)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restore undo the translate calls made by the draw methods.
        canvas.save()
        if (mCurrentPaletteMode == PaletteMode.WARM_MODE_PALETTE.mode) {//暖白
            drawWarm(canvas)
        } else if (mCurrentPaletteMode == PaletteMode.COLORFUL_MODE_PALETTE.mode) {//彩调
            drawColorful(canvas)
        } else if (mCurrentPaletteMode == PaletteMode.ALPHA_MODE_PALETTE.mode) {//透明
            drawAlpha(canvas)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(mDBWidth, mDBHeight)
        // The size is fixed to the computed square whatever the parent's constraints.
        setMeasuredDimension(mDBWidth, mDBHeight)
    }

    /**
     * 绘制冷暖白光调色
     * @param canvas 画布
     */
    private fun drawWarm(canvas: Canvas) {
        // Moves the origin to the center, so the shader coordinates and the ball math are relative
        // to it.
        canvas.translate(mCenterPosition.x.toFloat(), mCenterPosition.y.toFloat())
        canvas.drawCircle(0f, 0f, mPaletteRadius, mPalettePaint!!)//中心圆环
        canvas.drawCircle(0f, 0f, mPaletteRadius, mExternalPalettePaint!!)//外圈圆环
        // Only the angle of the stored point is kept. A touch anywhere, inside or outside the
        // ring, puts the ball on the circle of radius mBallRadius at that angle.
        val a =
            Math.atan2(mBallPosition!!.y.toDouble(), mBallPosition!!.x.toDouble())//arctan2(y/x) a为当前点与x轴正半轴之间的夹角，当y>=0时，a=[0,Π]；当y<0时，a=(-Π,0)
        mBallPaint?.let {
            it.color = mCurrentColor
            it.style = Paint.Style.FILL
            it.setShadowLayer(getDp(3F), 0f, 0f, color(R.color.color_common_alpha_half_bleak))
            canvas.drawCircle(
                (mBallRadius * Math.cos(a)).toFloat(),
                (mBallRadius * Math.sin(a)).toFloat(),
                mBallWidth,
                it
            )//手指球
            // The second pass reuses the same paint as a white outline with the shadow cleared, so
            // the outline casts no shadow.
            it.color = mBallStrokeColor
            it.style = Paint.Style.STROKE
            it.setShadowLayer(0f, 0f, 0f, Color.WHITE)
            canvas.drawCircle(
                (mBallRadius * Math.cos(a)).toFloat(),
                (mBallRadius * Math.sin(a)).toFloat(),
                mBallWidth,
                it
            )//描边
        }
    }

    /**
     * 绘制彩调色
     * @param canvas 画布
     */
    private fun drawColorful(canvas: Canvas) {
        //先绘制带阴影的圆盘
        canvas.translate(
            mCenterPosition.x - mBgWidth / 2,
            mCenterPosition.y - mBgWidth / 2
        )//先移动到图片左上角
        // A shadowed filled circle the size of the image, drawn first so the image covers it and
        // only the shadow shows as a rim.
        canvas.drawCircle(mBgWidth / 2, mBgWidth / 2, mBgWidth / 2, mColorfulPaint!!)//带阴影的圆盘轮廓

        mBgBitmap?.let {
            canvas.drawBitmap(
                it,
                0f,
                0f,
                mExternalColorfulPaint
            )//再绘制圆形颜色选择盘
        }

        //绘制选择小球
        canvas.translate(mBgWidth / 2, mBgWidth / 2)//画布坐标点回到中心点
        // The canvas is now at the disc center, which matches the center-relative ball
        // coordinates. No ball is drawn while the position is null.
        val ballPosition = mBallPosition ?: return
        mBallPaint?.let {

            // Strictly inside the disc, the ball is drawn at the touch point. A point on or beyond
            // the edge is pulled back to the edge at the same angle: with a 729 px disc, a touch
            // at (500, 0) is drawn at (364.5, 0).
            if (isEffectiveTouch(ballPosition.x, ballPosition.y, mBgWidth / 2)) {//如果触摸点在可触及坐标点内
                it.color = mCurrentColor
                it.style = Paint.Style.FILL
                it.setShadowLayer(getDp(3F), 0f, 0f, color(R.color.color_common_alpha_half_bleak))
                canvas.drawCircle(
                    ballPosition.x,
                    ballPosition.y,
                    mIndicatorRadius,
                    it
                )//手指球
                it.color = mBallStrokeColor
                it.style = Paint.Style.STROKE
                it.setShadowLayer(0f, 0f, 0f, Color.WHITE)
                canvas.drawCircle(
                    ballPosition.x,
                    ballPosition.y,
                    mIndicatorRadius,
                    it
                )//描边
            } else {//如果触摸点超出，取该坐标点最接近的点
                val a =
                    Math.atan2(ballPosition.y.toDouble(), ballPosition.x.toDouble()).toFloat()
                it.color = mCurrentColor
                it.style = Paint.Style.FILL
                it.setShadowLayer(getDp(3f), 0f, 0f, color(R.color.color_common_alpha_half_bleak))

                canvas.drawCircle(
                    (mBgWidth / 2 * cos(a)).toFloat(),
                    (mBgWidth / 2 * sin(a)).toFloat(),
                    mIndicatorRadius,
                    it
                )//手指球
                it.color = mBallStrokeColor
                it.style = Paint.Style.STROKE
                it.setShadowLayer(0f, 0f, 0f, Color.WHITE)
                canvas.drawCircle(
                    (mBgWidth / 2 * cos(a)).toFloat(),
                    (mBgWidth / 2 * sin(a)).toFloat(),
                    mIndicatorRadius,
                    it
                )//描边
            }

        }
    }

    /**
     * 绘制透明调色
     * @param canvas 画布
     */
    private fun drawAlpha(canvas: Canvas) {
        canvas.translate(mCenterPosition.x.toFloat(), mCenterPosition.y.toFloat())
        // The two thin circles sit at radius ± half the stroke and mark the edges of the band. The
        // translucent gradient ring is stroked between them.
        canvas.drawCircle(0f, 0f, mPaletteRadius - mPaletteWidth / 2, mAlphaPalettePaint)//透明圆环
        canvas.drawCircle(0f, 0f, mPaletteRadius + mPaletteWidth / 2, mAlphaPalettePaint)//透明圆环
        canvas.drawCircle(0f, 0f, mPaletteRadius, mExternalPalettePaint!!)//外圈圆环

        val a =
            Math.atan2(mBallPosition!!.y.toDouble(), mBallPosition!!.x.toDouble())//arctan2(y/x) a为当前点与x轴正半轴之间的夹角，当y>=0时，a=[0,Π]；当y<0时，a=(-Π,0)
        mBallPaint?.let {
            // Subtracts half the image size so the image is centered on the ball point at radius
            // mBallRadius.
            canvas.drawBitmap(
                alphaBitmap!!,
                (mBallRadius * Math.cos(a)).toFloat() - alphaBitmap!!.width / 2,
                (mBallRadius * Math.sin(a)).toFloat() - alphaBitmap!!.height / 2,
                it
            )//手指球

        }
    }

    //<editor-fold desc="触摸逻辑">
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //计算现在的坐标点离圆心点的距离
        val x = event.x - mDBWidth / 2
        // Coordinates relative to the view center with y pointing down. mDBWidth / 2 is integer
        // division, matching mCenterPosition.
        val y = event.y - mDBHeight / 2

        // Stops scrolling parents from taking the drag while the finger is down, and lets them
        // intercept again after ACTION_UP.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        //根据调色板模式，取不同的颜色
        mCurrentColor = if (mCurrentPaletteMode == PaletteMode.WARM_MODE_PALETTE.mode) {//暖白
            // Every event, including ACTION_DOWN and ACTION_UP, recomputes the color. The ring and
            // alpha modes use only the angle, while the disc mode samples the image.
            getPaletteColor(x, y)
        } else if (mCurrentPaletteMode == PaletteMode.COLORFUL_MODE_PALETTE.mode) {//彩调
            colorfulColor(event, x, y)
        } else getPaletteColor(x, y)//透明

        // Stores the raw touch point. Each draw method decides how to project it onto the ring or
        // the disc edge.
        mBallPosition!!.set(x, y)

        // The angle is normalized to [0, 2π). A touch straight above the center gives atan2 =
        // -π/2, which is stored as 3π/2.
        mDegree = atan2(y.toDouble(), x.toDouble()).toFloat().toDouble()
        mDegree = if (mDegree < 0) (mDegree + 2 * Math.PI) else mDegree
        // True for angles in [0, π], the lower half on screen including both horizontal ends, and
        // false for the upper half.
        mIsTrend =
            (mDegree in 0.0..Math.PI) || mDegree !in Math.PI..(2 * Math.PI)

        // Both listeners are called on every touch, whatever the palette mode.
        listener?.onColorChanged(mCurrentColor, mBallPosition, mUnit, true)
        mColorfulListener?.onColorChanged(mCurrentColor, mBallPosition, true)

        invalidate()
        return true
    }

    /**
     * 获取暖白的颜色
     * @param x 横坐标
     * @param y 纵坐标
     */
    private fun getPaletteWarmColor(x: Float, y: Float): Int {
        return warmColor(x, y)
    }

    /**
     * 获取彩调颜色
     * @param x 横坐标
     * @param y 纵坐标
     */
    private fun colorfulColor(event: MotionEvent, x: Float, y: Float): Int {
        //如果在图片区域内，获取手指位置图片颜色
        var xx: Float
        var yy: Float

        // Turns the center-relative point back into bitmap pixels by subtracting the image's
        // top-left corner from the raw event position.
        if (isEffectiveTouch(x, y, mBgWidth / 2)) {//触摸的点在图片区域内
            xx = event.x - (mCenterPosition.x - mBgWidth / 2)
            yy = event.y - (mCenterPosition.y - mBgWidth / 2)
        } else {//触摸点在图片区域外，取图片边缘最邻近点的颜色
            // Outside the disc, the sample is taken at the same angle but IMAGE_TRACK_LIMIT px
            // inside the edge. For angle 0 with a 729 px image the point is (364.5 + 358.5, 364.5)
            // = (723, 364.5), read as (723, 364).
            val a = atan2(y.toDouble(), x.toDouble())//arctan2(y/x) a为当前点与x轴正半轴之间的夹角，当y>=0时，a=[0,Π]；当y<0时，a=(-Π,0)
            xx = (mBgWidth / 2 + (mBgWidth / 2 - IMAGE_TRACK_LIMIT) * cos(a)).toFloat()
            yy = (mBgWidth / 2 + (mBgWidth / 2 - IMAGE_TRACK_LIMIT) * sin(a)).toFloat()
        }

        // Returns white when no background bitmap is set.
        return mBgBitmap?.let { getImagePixel(xx, yy, it) } ?: Color.WHITE
    }

    /**
     * 获取像素点颜色
     * @param x 横坐标
     * @param y 纵坐标
     * @param imageBitmap 指定图片
     */
    private fun getImagePixel(x: Float, y: Float, imageBitmap: Bitmap): Int {
        // Truncates to whole pixels and clamps into the bitmap, so negative or too-large
        // coordinates read the nearest edge pixel instead of making getPixel throw.
        var xx = if (x.toInt() <= 0) 0 else x.toInt()
        var yy = if (y.toInt() <= 0) 0 else y.toInt()
        xx = if (xx >= imageBitmap.width) imageBitmap.width - 1 else xx
        yy = if (yy >= imageBitmap.height) imageBitmap.height - 1 else yy
        return imageBitmap.getPixel(xx, yy)
    }
    //</editor-fold>

    /**
     * 获取颜色
     * @param x 横坐标
     * @param y 纵坐标
     */
    private fun getPaletteColor(x: Float, y: Float): Int {
        // The alpha palette mode also gets its color here, so it follows mCurrentMode in the same
        // way.
        return if (mCurrentMode != Mode.COLORFUL.value) warmColor(x, y) else colorfulColorRing(x, y)
    }

    /**
     * 获取彩调环颜色
     * @param x 横坐标
     * @param y 纵坐标
     */
    private fun colorfulColorRing(x: Float, y: Float): Int {
        // atan2 lies in (-π, π], so unit first lies in (-0.5, 0.5], and negative values are
        // shifted by one. Straight below the center gives 0.25; straight above gives -0.25, which
        // becomes 0.75.
        val a = atan2(y.toDouble(), x.toDouble()).toFloat()
        var unit = (a / (Math.PI * 2)).toFloat()
        if (unit < 0) {//默认返回[-0.5,0.5]之间的值
            unit += 1f
        }
        mUnit = unit
        return getColorByTouchPalette(mGradientColors, unit)
    }

    /**
     * 获取暖白调色的颜色
     * @param x 横坐标
     * @param y 纵坐标
     */
    private fun warmColor(x: Float, y: Float): Int {

        var a = atan2(y.toDouble(), x.toDouble()).toFloat()
        a = (a / (Math.PI * 2)).toFloat()
        // unit = 1 - |a|/0.5 gives 1 at the right (angle 0) and 0 at the left (±π), so mirror
        // points on the upper and lower halves give the same color. Example: straight below (π/2)
        // gives a = 0.25 and unit 0.5. The warm white pair then blends blue 0 → 255 to 128, giving
        // 0xFFFFFF80.
        mUnit = 1 - abs(a) / 0.5f

        // Mode COLORFUL falls through to the else branch here.
        return getColorByTouchPalette(
            when (mCurrentMode) {
                Mode.WARM_WHITE.value -> mWarmWhiteGradientColors
                Mode.COLD_WHITE.value -> mColdWhiteGradientColors
                Mode.WARM_YELLOW.value -> mWarmYellowGradientColors
                Mode.ALPHA.value -> mAlphaGradientColors
                else -> mWarmWhiteGradientColors
            }, mUnit
        )
    }

    /**
     * 通过调色板的比例位置获取调色板颜色
     * @param colors 调色板颜色
     * @param unit 当前比例
     */
    private fun getColorByTouchPalette(colors: IntArray, unit: Float): Int {
        // Units below 0, or at or above 1, return the end colors. Otherwise p = unit × (stops − 1)
        // picks segment i and the fraction within it, so i + 1 never passes the last index.
        // Example: unit 0.5 over the seven rainbow stops gives p = 3.0, i = 3 and difference 0, so
        // the result is exactly 0xff00ffff.
        return if (unit < 0) colors[0]
        else if (unit >= 1f) colors[colors.size - 1]
        else {
            val p = unit * (colors.size - 1)
            val i = p.toInt()
            val difference = p - i
            val color0 = colors[i]

            val color1 = colors[i + 1]
            val a: Int = interpolateChannel(Color.alpha(color0), Color.alpha(color1), difference)
            val r: Int = interpolateChannel(Color.red(color0), Color.red(color1), difference)
            val g: Int = interpolateChannel(Color.green(color0), Color.green(color1), difference)
            val b: Int = interpolateChannel(Color.blue(color0), Color.blue(color1), difference)
            Color.argb(a, r, g, b)
        }

    }

    /**
     * 颜色通道线性插值(四舍五入)
     * @param sx  起始颜色通道值
     * @param dx  结束颜色通道值
     * @param unit   插值比例
     */
    private fun interpolateChannel(sx: Int, dx: Int, unit: Float): Int {
        // Each ARGB channel is blended on its own. roundToInt rounds halves toward positive
        // infinity, so 0 → 255 at 0.5 gives 128.
        return sx + (unit * (dx - sx)).roundToInt()
    }

    /**
     * 根据比例设置暖光调色环上小球的位置
     * @param unit 比例，0到1之间
     */
    fun setBallPoint(unit: Float) {
        // Passes null, so the ball stays on its current half.
        ballPoint(unit, null)
    }

    /**
     * 根据比例设置暖光调色环上小球的位置
     * @param unit 比例，0到1之间
     * @param isTrend 小球方向，为空时保持当前状态
     */
    fun setBallPoint(unit: Float, isTrend: Boolean?) {
        ballPoint(unit, isTrend)
    }

    private fun ballPoint(unit: Float, isTrend: Boolean?) {
        // The work is posted to the view's message queue, so it runs later on the UI thread rather
        // than during this call.
        post {
            //根据比例计算出来当前的角度和坐标
            val a = ((1 - unit) * 0.5f) * (2 * Math.PI)
            var x = mBallRadius * cos(a).toFloat()
            var y = mBallRadius * sin(a).toFloat()

            mCurrentColor = getPaletteWarmColor(x, y)
            if (isTrend != null) {
                mIsTrend = isTrend
            }
            // Both ends lie on the horizontal axis, so their half is forced here: unit 0 counts as
            // lower and unit 1 as upper, overriding isTrend.
            if (unit == 0f) {
                mIsTrend = true
            }
            if (unit == 1f) {
                mIsTrend = false
            }
            // Flipping y moves the ball to the upper half without changing its color, because
            // warmColor uses only |angle|.
            if (!mIsTrend) y = -y

            mBallPosition?.set(x, y)

            // Reports the requested unit with fromUser false. Only the ring listener is called
            // here.
            listener?.onColorChanged(
                mCurrentColor,
                mBallPosition,
                unit,
                false
            )

            invalidate()
        }
    }

    /**
     * 设置彩调调色的颜色，并改变小球位置
     * @param colorValue 颜色
     */
    fun setColorfulDefaultColor(colorValue: Int) {
        post {
            mCurrentColor = colorValue
            //计算颜色对应的向量坐标
            val hsv = FloatArray(3)
            // Hue becomes the angle and saturation the distance as a fraction of the disc radius
            // r; brightness is not used. Example: hue 120 at saturation 1 gives (-0.5r, 0.866r)
            // before y is negated.
            Color.colorToHSV(colorValue, hsv)
            //计算小球坐标
            val length = hsv[1] * mBgWidth / 2
            val x = cos((hsv[0] / 360 * Math.PI * 2).toFloat()) * length
            val y = length * sin((hsv[0] / 360 * Math.PI * 2).toFloat())
            // Negating y makes hue angles run counterclockwise on screen in the stored touch-style
            // coordinates. mCurrentColor keeps the given color rather than a color sampled from
            // the image.
            mBallPosition?.set(x, -y)//存放的是坐标轴坐标

            mColorfulListener?.onColorChanged(mCurrentColor, mBallPosition, false)

            invalidate()
        }

    }

    /**
     * @return 返回冷暖白光的状态
     */
    val isTrend get() = mIsTrend

    /**
     * 设置调色板的尺寸比例
     * @param ratio 控件宽高与手机短边的比例
     */
    fun setRingPaletteScale(ratio: Float) {
        // Recomputes the sizes and reloads the background, then rebuilds the paints and resets the
        // ball, in the same order as setup.
        mDBScale = ratio
        initPaletteSize()
        initPaint()
        initPos()
        invalidate()
    }

    fun setBallWidth(width: Float) {
        mBallWidth = width
        invalidate()
    }

    fun setIndicatorBallWidth(width: Float) {
        mIndicatorRadius = width
        invalidate()
    }

    /**
     * Only one listener of each kind is kept; setting a new one replaces the old one.
     */
    fun setOnChangeListener(onChangeListener: OnColorChangedListener) {
        listener = onChangeListener
    }

    fun setOnColorfulChangeListener(onChangeListener: OnColorfulChangedListener) {
        mColorfulListener = onChangeListener
    }

    /**
     * 判断触摸点是否在有效触摸点
     * @param mx 横坐标
     * @param my 纵坐标
     * @param mRadius 半径
     */
    private fun isEffectiveTouch(mx: Float, my: Float, mRadius: Float): Boolean {
        // Squared distance avoids a square root. The test is strict, so a point exactly on the
        // radius counts as outside.
        val distance =
            mx * mx + my * my
        return distance < mRadius * mRadius && distance >= 0
    }

    /**
     * The values match the ints read from the dbType attribute and passed to setMode.
     */
    enum class Mode(val value: Int) {
        WARM_WHITE(0x01),  //暖白
        COLD_WHITE(0x02),   // 冷白
        WARM_YELLOW(0x03),   // 暖黄
        COLORFUL(0x04),//彩调
        ALPHA(0x05)//透明
    }

    /**
     * 颜色调色板模式
     */
    enum class PaletteMode(val mode: Int) {
        /**
         * The values match the paletteModel attribute and the ints passed to
         * setCurrentPaletteMode.
         */
        WARM_MODE_PALETTE(0x01),   // 暖白或者暖黄色温
        COLORFUL_MODE_PALETTE(0x02),   // 彩调
        ALPHA_MODE_PALETTE(0x03)   // alpha
    }

    /**
     * 暖白/暖黄模式的调色板输出
     */
    fun interface OnColorChangedListener {
        /**
         * unit is the position along the ring in 0..1. fromUser is true for touches and false for
         * setBallPoint.
         */
        fun onColorChanged(
            color: Int,
            point: PointF?,
            unit: Float,
            fromUser: Boolean
        )
    }

    /**
     * 彩调模式的调色板输出
     */
    fun interface OnColorfulChangedListener {
        /**
         * fromUser is true for touches and false for setColorfulDefaultColor.
         */
        fun onColorChanged(
            color: Int,
            point: PointF?,
            fromUser: Boolean
        )
    }

    companion object {
        /**
         * Pixel inset so that samples for touches outside the disc are taken a few pixels inside
         * the image edge rather than on it.
         */
        private const val IMAGE_TRACK_LIMIT = 6 //防止出现出轨迹情况(当前小球坐标不在彩虹圈轨迹上时，取最邻近的轨迹上的点的颜色)

        /**
         * The ratios apply to half the view width, except DEFAULT_BG_WIDTH_RADIO, which uses the
         * full width. DEFAULT_POSITION_RADIO adds half the stroke width to the palette radius.
         */
        private const val DEFAULT_POSITION_RADIO = 1 / 2.0f
        private const val DEFAULT_PALETTE_WIDTH_RADIO = 2 / 5.0f//ring粗细比例
        private const val DEFAULT_PALETTE_RADIUS_RADIO = 1 / 2.0f//色环半径
        private const val DEFAULT_CENTER_RADIO = 3 / 10.0f
        /**
         * DEFAULT_BALL_WIDTH and DEFAULT_INDICATOR_RADIUS are raw pixels and do not scale with the
         * view.
         */
        private const val DEFAULT_BALL_WIDTH = 25f
        private const val DEFAULT_BALL_RADIO = 7 / 10.0f
        private const val DEFAULT_BALL_STROKE_WIDTH = 4f
        private const val DEFAULT_BG_WIDTH_RADIO = 9 / 10.0f
        private const val DEFAULT_INDICATOR_RADIUS = 25f
        private const val DEFAULT_DB_SCALE = 3 / 4f//控件宽高与手机短边的比例
    }
}
