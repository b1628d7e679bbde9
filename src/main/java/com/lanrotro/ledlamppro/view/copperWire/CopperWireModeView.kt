/*
 * Draws a 6×6 grid of 36 coloured dots and animates them according to a chosen effect mode.
 * setEffectMode resets the shared step state and builds mColorArrays, one colour list per dot, for
 * the mode's type. It then starts a repeating ValueAnimator whose repeat callbacks advance the
 * shared mCircleItemIndex and redraw. onDraw shows each dot's entry at that index; breathe also
 * fades alpha, and wave sweeps a fade window backwards across the dots using indexMap and
 * transparencyMap. When lpModeList is set, auto() moves to the next mode every second step, and
 * the animator is cancelled on detach and restarted on reattach.
 */
package com.lanrotro.ledlamppro.view.copperWire

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.lanrotro.ledlamppro.util.AnimationHelp
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.getPhoneHeight
import com.lanrotro.ledlamppro.util.withAlphaComponent
import java.util.Random
import kotlin.math.ceil

/**
 * Its only constructor needs an AttributeSet, so it is created from layout XML; the grid is fixed
 * at 36 dots, six per row, everywhere below.
 */
class CopperWireModeView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    /**
     * Becomes true on the first onDraw, which is the only place mWidth and mHeight are read from
     * the view's size.
     */
    private var mFistInit = false
    /**
     * Position in lpModeList of the mode being shown; auto() increments it and takes it modulo the
     * list size, and only setEffectModeList sets it back to 0.
     */
    var autoLoopIndex = 0
    /**
     * When non-null and non-empty, the animator repeat callbacks call auto() so the view cycles
     * through these modes; only setEffectModeList fills it.
     */
    var lpModeList: List<LPLightEffectMode>? = null

    /**
     * 圆点区域的边距
     */
    private var mMargin = if(LPBleHelper.isOldSmallPhone()){
            // Inset of the dot area in pixels: 20 when LPBleHelper.isOldSmallPhone() is true;
            // otherwise it depends on getPhoneHeight().
            20
        } else {
        // Screens taller than 1520 get 27, others 18; the init block uses the same 1520 threshold
        // for mRadius.
        if(getPhoneHeight() > 1520){
            27
        }else{
            18
        }
    }

    /**
     * 圆的半径
     */
    private var mRadius = 16f

    /**
     * Size cached on the first draw; the rounded background and the dot grid are both laid out
     * from these values, not from width and height.
     */
    private var mWidth = 0f
    private var mHeight = 0f

    //动画控制器
    private var mAnim: ValueAnimator? = null

    //一行有个数
    private val mEachRowNum = 6


    //当前点的颜色组
    private var mColorArrays = mutableListOf<MutableList<Int>>()

    //颜色切换的间隔时间
    private var mOneColorDuration = 1000L

    /**
     * Mode last passed to setEffectMode; while it is null, onDraw paints only the background.
     */
    private var effectMode: LPLightEffectMode? = null

    /**
     * Set only by breathe; it makes onDraw apply mTransparency as the alpha of every dot.
     */
    private var mIsBreathe = false

    /**
     * Set only by wave; it makes onDraw read each dot's colour index and alpha from indexMap and
     * transparencyMap.
     */
    private var mIsWave = false

    /**
     * When true, onDraw rings each dot with a circle 2 px larger than mRadius, drawn with
     * mBorderPaint.
     */
    private var mIsShowBorder = false

    //呼吸效果的透明度
    private var mTransparency = 0f

    /**
     * 填充画笔
     */
    private val mCirclePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            strokeWidth = 6f
            style = Paint.Style.FILL
        }
    }

    /**
     * 背景画笔
     */
    private val mBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Transparent until setBgColor is called, so by default the rounded background draws
            // nothing visible.
            color = Color.TRANSPARENT
            strokeWidth = 6f
            style = Paint.Style.FILL
        }
    }

    /**
     * 边框画笔
     */
    private val mBorderPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Half-transparent white thin stroke, used only for the optional ring around each dot.
            color = Color.WHITE.withAlphaComponent(0.5f)
            strokeWidth = 0.5f
            style = Paint.Style.STROKE
        }
    }


    init {
        // Dots get radius 10 on old small phones or on screens of 1520 or less, else 16; both
        // branches assign, so the field's own initial 16f is always replaced.
        mRadius = if(LPBleHelper.isOldSmallPhone() || getPhoneHeight() <= 1520) {
            10f
        } else {
            16f
        }
    }

    /**
     * For each of the 36 dots, picks one colour from its list in mColorArrays and draws it; the
     * animators only change the step fields and call invalidate, so every visible change happens
     * here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mFistInit) {
            mFistInit = true
            mWidth = width.toFloat()
            mHeight = height.toFloat()
        }

        // Drawn before the early return, so the background shows even when no mode is set.
        canvas.drawRoundRect(0f, 0f, mWidth, mHeight, 30f, 30f, mBgPaint)

        // Every mode builder adds exactly 36 lists, one per dot, which the fixed 36-step loop
        // below relies on.
        if (effectMode == null || mColorArrays.size == 0) return

        //圆之间的间隔加上半径获得当前点的所在位置
        val xGap = (mWidth - mMargin * 2) / mEachRowNum
        // Each dot sits in the middle of a cell one sixth of the inner size; for example, a view
        // 300 px wide with mMargin 27 gives xGap = (300 - 54) / 6 = 41.
        val yGap = (mHeight - mMargin * 2) / mEachRowNum
        //得到当前所在坐标点
        var xPosition: Float
        var yPosition: Float

        //从左到右从上到下
        for (index in 0 until 36) {
            // Column is index % 6; for index 7 with xGap 41 that is column 1, so x = 41 + 20.5 =
            // 61.5, and adding mMargin at the draw call gives 88.5.
            xPosition = index % mEachRowNum * xGap + xGap / 2
            // ceil((index + 1) / 6) - 1 is the row: index 7 gives ceil(8/6) = 2, minus 1 = row 1,
            // and index 5 gives ceil(1) = 1, so row 0.
            yPosition = ceil((index + 1) / (mEachRowNum*1.0)).toInt().minus(1) * yGap + yGap / 2

            if (mIsShowBorder) {
                canvas.drawCircle(xPosition + mMargin, yPosition + mMargin, mRadius+2f, mBorderPaint)
            }
            // This is the dot's own colour sequence; all dots step through their lists with the
            // one shared mCircleItemIndex.
            val drawColorArray = mColorArrays[index]
            //防止索引越界
            if (mCircleItemIndex >= drawColorArray.size) {
                // Within a mode, all 36 lists have the same length, so the wrap happens for every
                // dot together; for example, strobe with 3 colours has 6 entries, so step 6 shows
                // entry 0 again.
                mCircleItemIndex = 0
            }
            if (mIsBreathe) {
                //呼吸
                mCirclePaint.color = drawColorArray[mCircleItemIndex]
                // mTransparency runs 1→0→1 from the breathe animator, so alpha goes from 255 to 0
                // and back; it is set after the colour because setting the colour also replaces
                // the alpha.
                mCirclePaint.alpha = (mTransparency * 255).toInt()
            } else if (mIsWave) {
                //波浪
                if (indexMap.containsKey("$index")) {
                    // Dots the wave has reached keep their own colour index, raised by one each
                    // time the wave's middle passes them; other dots use the shared step.
                    val currentIndex = indexMap["$index"]!!
                    if (currentIndex < drawColorArray.size) {
                        mCirclePaint.color = drawColorArray[currentIndex]
                    }
                } else {
                    mCirclePaint.color = drawColorArray[mCircleItemIndex]
                }

                // transparencyMap holds values from 0 to 1 written by the wave tick, and it is
                // cleared each time the wave restarts from dot 35.
                if (transparencyMap.containsKey("$index")) {
                    val transparency = transparencyMap["$index"]!!
                    mCirclePaint.alpha = (transparency * 255).toInt()
                }
            } else {
                // All other modes show entry mCircleItemIndex of the dot's list, so a TRANSPARENT
                // entry blanks that dot for one step.
                mCirclePaint.color = drawColorArray[mCircleItemIndex]
            }
            // Both this circle and the border circle add mMargin, because the positions above are
            // measured inside the margin.
            canvas.drawCircle(xPosition + mMargin, yPosition + mMargin, mRadius, mCirclePaint)
        }
    }

    /**
     * Restarts an animator that a detach cancelled, so the current mode resumes when the view is
     * shown again; the isStarted check avoids starting it twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAnim != null && !mAnim!!.isStarted) {
            mAnim?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling first stops the repeat callbacks, which would otherwise keep calling
        // invalidate and auto() on a detached view.
        mAnim?.cancel()
        super.onDetachedFromWindow()
    }

    fun setBgColor(color:Int) {
        mBgPaint.color = color
        invalidate()
    }

    fun setBorder(isShowBorder: Boolean) {
        mIsShowBorder = isShowBorder
        invalidate()
    }

    fun getEffectMode(): LPLightEffectMode? {
        return effectMode
    }

    /**
     * Resets all shared step state, fills the per-dot colour lists for the mode's type and starts
     * that mode's animator; auto() also calls it from inside the old animator's repeat callback.
     */
    fun setEffectMode(effectMode: LPLightEffectMode) {
        this.effectMode = effectMode
        //这里做动画
        //拿到效果mode
        //颜色数组
        mColorArrays.clear()
        // Both flags are cleared, so only breathe or wave can set them again below.
        mIsBreathe = false
        mIsWave = false
        // Resetting to 0 makes the new mode start at entry 0 of each list, and auto() then waits
        // two steps before switching again.
        mCircleItemIndex = 0
        mTransparency = 0f
        // Breathe counts half-cycles here; starting from 0 means its first reversal already
        // advances the colour.
        mAnimatorIndex = 0

        // Without clearing, wave state from an earlier mode would leave dots with old colour
        // indices and alpha values.
        indexMap.clear()
        transparencyMap.clear()

        // The wave starts its sweep at the last dot, 35, and moves down to 0.
        vInde = 35

        // Stops the previous mode's animator before the builders below assign a new one.
        if (mAnim != null) {
            mAnim!!.cancel()
        }

        // Each branch fills mColorArrays with 36 lists, and every branch except StaticColor also
        // starts a repeating animator.
        when (effectMode.type) {
            LPLightEffectType.StaticColor -> {
                staticColor(effectMode.colorArray)
            }
            LPLightEffectType.Flashing -> {
                flashing(effectMode.colorArray, effectMode.isFast, effectMode.isRandomColor)
            }
            LPLightEffectType.SameFlashing -> {
                sameFlashing(effectMode.colorArray, effectMode.isFast)
            }
            LPLightEffectType.StarrySky -> {
                starrySky(effectMode.colorArray, effectMode.isFast, effectMode.isRandomColor)
            }
            LPLightEffectType.SameStarrySky -> {
                sameStarrySky(effectMode.colorArray, effectMode.isFast)
            }
            LPLightEffectType.WhiteSparkle -> {
                whiteSparkle(effectMode.colorArray, effectMode.isFast, effectMode.isRandomColor)
            }
            LPLightEffectType.SameWhiteSparkle -> {
                sameWhiteSparkle(effectMode.colorArray, effectMode.isFast)
            }
            LPLightEffectType.Strobe -> {
                strobe(effectMode.colorArray, effectMode.isFast, effectMode.isRandomColor)
            }
            LPLightEffectType.Jump -> {
                jump(effectMode.colorArray, effectMode.isFast, effectMode.isAddTransparent)
            }
            LPLightEffectType.Breathe -> {
                breathe(effectMode.colorArray, effectMode.isRandomColor, effectMode.isSlow)
            }
            LPLightEffectType.Wave -> {
                wave(effectMode.colorArray, effectMode.isRandomColor)
            }
            LPLightEffectType.NewFlash-> {
                newFlash(effectMode.colorArray, effectMode.isFast)
            }
            LPLightEffectType.JumpStep-> {
                // JumpStep always passes 10 as the change value to
                // AnimationHelp.colorArrayWithChangeValue.
                jump_step(effectMode.colorArray, effectMode.isFast, 10)
            }
            LPLightEffectType.JumpMu-> {
                // JumpMu takes no speed flag and always runs at the fast baseJump speed.
                jum_multicolor(effectMode.colorArray)
            }
        }
        invalidate()
    }

    /**
     * Starts auto-looping at the first mode; effectModes must not be empty, because index 0 is
     * read straight away.
     */
    fun setEffectModeList(effectModes: List<LPLightEffectMode>) {
        this.lpModeList = effectModes
        //颜色数组
        mColorArrays = mutableListOf()
        // setEffectMode cancels the animator again, so the old one is stopped before the first
        // mode is built.
        if (mAnim != null) {
            mAnim!!.cancel()
        }

        autoLoopIndex = 0
        setEffectMode(this.lpModeList!![autoLoopIndex])
    }

    /**
     * Returns a value from 0 to value - 1, so value must be positive; a new Random is created on
     * every call.
     */
    private fun getRandom(value: Int): Int {
        val random = Random()
        return random.nextInt(value)
    }


    /**
     * Each dot gets a single entry, so the step never changes what it shows, and colours repeat in
     * order across the dots: 3 colours give dots 0, 1 and 2 the colours c0, c1 and c2, and dot 3
     * gets c0 again. No animator is started here, so auto() is never called while this mode runs.
     */
    private fun staticColor(colorArray: IntArray) {
        for (tIndex in 0 until 36) {
            val color = colorArray[tIndex % (colorArray.size)]
            val mColorArray = mutableListOf<Int>()
            mColorArray.add(color)
            mColorArrays.add(mColorArray)
        }
    }

    /**
     * Each dot cycles through a shuffled list with one white step: a single colour becomes 8
     * copies plus white (9 steps), and n colours become n + 1 steps. Each dot is shuffled on its
     * own, so the whites fall at different times.
     */
    private fun whiteSparkle(colorArray: IntArray, isFast: Boolean, isRandomColor: Boolean = false) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            if (isRandomColor) {
                // IntArray.shuffle works in place, so it reorders the mode's own colorArray, and
                // each later dot starts from the result of all earlier shuffles.
                colorArray.shuffle()
            }
            if (colorArray.size == 1) {
                for (i in 0 until 8) {
                    mColorArray.add(colorArray[0])
                }
            } else {
                mColorArray.addAll(colorArray.toTypedArray())
            }
            mColorArray.add(getRandom(mColorArray.size), Color.WHITE)
            mColorArray.shuffle()
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun flashing(
        colorArray: IntArray,
        isFast: Boolean,
        isRandomColor: Boolean = false,
    ) {
        // Each dot cycles through 9 steps, 8 of colorArray[0] and one TRANSPARENT at a shuffled
        // position, so each dot blinks off once per cycle at its own moment. With isRandomColor,
        // the in-place shuffle can give each dot a different colorArray[0].
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            if (isRandomColor) {
                colorArray.shuffle()
            }
            for (i in 0 until 8) {
                mColorArray.add(colorArray[0])
            }
            mColorArray.add(getRandom(mColorArray.size), Color.TRANSPARENT)
            mColorArray.shuffle()
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun sameFlashing(colorArray: IntArray, isFast: Boolean) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEachIndexed { cIndex, iColor ->
                val tColorArray = mutableListOf<Int>()
                // With a 1-in-5 chance per colour, its pair becomes the colour and TRANSPARENT in
                // random order; otherwise the colour appears twice. Each list is therefore 2
                // entries per colour in the given order, for example [R,G] may become [R,R,T,G].
                if (getRandom(Int.MAX_VALUE) % 5 == 0) {
                    tColorArray.add(iColor)
                    tColorArray.add(getRandom(Int.MAX_VALUE) % (tColorArray.size), Color.TRANSPARENT)
                    tColorArray.shuffle()
                } else {
                    for (i in 0 until 2) {
                        tColorArray.add(iColor)
                    }
                }
                mColorArray.addAll(tColorArray)
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun sameWhiteSparkle(colorArray: IntArray, isFast: Boolean) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEach {
                val tColorArray = mutableListOf<Int>()
                // Each colour holds for 8 steps with one white inserted at index 0 to 7, so a
                // group is 9 steps long and white never falls on its last slot. Colours keep their
                // given order, so 2 colours give 18 steps.
                for (i in 0 until 8) {
                    tColorArray.add(it)
                }
                tColorArray.add(getRandom(tColorArray.size), Color.WHITE)
                mColorArray.addAll(tColorArray)
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun starrySky(colorArray: IntArray, isFast: Boolean, isRandomColor: Boolean = false) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            if (isRandomColor) {
                colorArray.shuffle()
            }
            // Each dot starts with 4 TRANSPARENT entries per colour, and then every colour is
            // inserted at a random index, giving 5n steps with the dot lit only n times; for
            // example, 3 colours give 15 steps, 3 of them lit.
            for (i in 1..(colorArray.size * 4)) {
                mColorArray.add(Color.TRANSPARENT)
            }
            colorArray.forEach {
                mColorArray.add(getRandom(Int.MAX_VALUE) % (mColorArray.size), it)
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun sameStarrySky(colorArray: IntArray, isFast: Boolean) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEach {
                val tColorArray = mutableListOf<Int>()
                // Each colour gets 3 TRANSPARENT entries plus the colour at index 0 to 2, so it
                // shows once in every 4 steps, and the colours stay in their given order.
                for (i in 0 until 3) {
                    tColorArray.add(Color.TRANSPARENT)
                }
                tColorArray.add(getRandom(tColorArray.size), it)
                mColorArray.addAll(tColorArray)
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun breathe(colorArray: IntArray, isRandomColor: Boolean, isSlow: Boolean = false) {
        mIsBreathe = true
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEach {
                mColorArray.add(it)
            }
            if (isRandomColor) {
                mColorArray.shuffle()
            }
            mColorArrays.add(mColorArray)
        }
        // Fades from 1 to 0 and back without end; each direction lasts 1500 ms, or 3000 ms with
        // isSlow, and mTransparency feeds the alpha in onDraw.
        mAnim = ValueAnimator.ofFloat(1f, 0f)
        mAnim?.repeatCount = -1
        mAnim?.repeatMode = ValueAnimator.REVERSE
        mAnim?.interpolator = DecelerateInterpolator()
        mAnim?.duration = if(isSlow) 3000 else 1500
        mAnim?.addUpdateListener {
            mTransparency = it.animatedValue as Float
            invalidate()
        }
        mAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                // With REVERSE, this fires at every turn, and the post-increment test lets only
                // every second call through: calls 1, 3 and 5 advance the colour, once per full
                // fade out and in.
                if (mAnimatorIndex++ % 2 != 0) return
                mCircleItemIndex++
                if (lpModeList != null && lpModeList!!.size > 0) {
                    // auto() switches only on even steps, so in list mode the step reaches 2 at
                    // the third reversal; the next mode starts after three fade halves, about 4.5
                    // s at 1500 ms each.
                    auto()
                }
            }
        })
        mAnim?.start()
    }

    /**
     * 波浪值的坐标对应的索引颜色
     */
    private var indexMap = HashMap<String, Int>(16)

    /**
     * 透明度
     */
    private var transparencyMap = HashMap<String, Float>(16)

    /**
     * 波浪当前所在圆点的索引
     */
    private var vInde = 35

    private fun wave(colorArray: IntArray, isRandomColor: Boolean) {
        mIsWave = true
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEach {
                mColorArray.add(it)
            }
            if (isRandomColor) {
                mColorArray.shuffle()
            }
            mColorArrays.add(mColorArray)
        }
        // Used only as a 55 ms ticker: its values are ignored, and each repeat moves the wave by
        // one dot.
        mAnim = ValueAnimator.ofInt(1, 0)
        mAnim?.repeatCount = -1
        mAnim?.duration = 55

        mAnim?.addUpdateListener {

        }

        mAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }


            override fun onAnimationRepeat(animation: Animator) {
                // All lists have the same length in this mode, so the length of dot vInde's list
                // sets the wrap point for every dot's colour index.
                val tColorArray = mColorArrays[vInde]
                for (i in 0 until 36) {
                    // The window covers dots vInde to vInde + 11 (x from 1 to 12) and is cut off
                    // at dot 35.
                    if (i >= vInde) {
                        val x = (i - vInde + 1)
                        if (x <= 12) {
                            val key = "${vInde + x - 1}"
                            // The dot at x = 6 moves to its next colour: its first visit stores 1,
                            // and later visits add 1 and wrap to 0 after the last entry.
                            if (x == 6) {
                                if (indexMap.containsKey(key)) {
                                    var index = indexMap[key]?.plus(1) ?: 0
                                    if (index > (tColorArray.size - 1)) {
                                        index = 0
                                    }
                                    indexMap[key] = index
                                } else {
                                    indexMap[key] = 1
                                }
                            }

                            val fixTransparency: Float = if (transparencyMap.containsKey(key)) {
                                transparencyMap[key]!!
                            } else {
                                1f
                            }

                            // Dots in the first half of the window lose 1/6 alpha per tick, and
                            // those in the second half regain it, clamped to 0..1. For dot 20: at
                            // vInde 20 it is x = 1 with alpha 5/6, at vInde 15 it is x = 6 with
                            // alpha about 0 and a colour change, and by vInde 9 (x = 12) it is
                            // back to 1.
                            if (x <= 6) {
                                var transparency = fixTransparency - (1f / (6f))
                                if (transparency < 0) {
                                    transparency = 0f
                                }
                                transparencyMap[key] = transparency
                            } else {
                                var transparency = fixTransparency + (1f / (6f))
                                if (transparency > 1) {
                                    transparency = 1f
                                }
                                transparencyMap[key] = transparency
                            }
                        }
                    }
                }

                invalidate()

                // A full sweep takes 36 ticks, about 2 s at 55 ms each.
                vInde--
                if (vInde < 0) {
                    vInde = 35
                    transparencyMap.clear()
                    // Dots 0 to 4 are never at x = 6, so they follow this shared step, which
                    // advances once per sweep in this mode.
                    mCircleItemIndex++
                    if (lpModeList != null && lpModeList!!.size > 0) {
                        // In list mode, this switches to the next mode every second sweep.
                        auto()
                    }
                }
            }
        })
        mAnim?.start()
    }

    /**
     * Each colour is followed by an off step, for example [R,G] gives R, off, G, off.
     */
    private fun strobe(
        colorArray: IntArray,
        isFast: Boolean,
        isRandomColor: Boolean = false,
    ) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            if (isRandomColor) {
                colorArray.shuffle()
            }
            colorArray.forEach {
                mColorArray.add(it)
                mColorArray.add(Color.TRANSPARENT)
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    /**
     * Shared step counter: the animators raise it, onDraw uses it as the index into every dot's
     * list and resets it when it runs past the end, and auto() reads whether it is even or odd.
     */
    private var mCircleItemIndex = 0
    /**
     * Counts breathe's half-cycle repeats, so its colour advances only on every second one.
     */
    private var mAnimatorIndex = 0

    private fun newFlash(colorArray: IntArray, isFast: Boolean) {
        val rotations = mutableListOf<MutableList<Int>>()

        // Builds every rotation of colorArray, for example [R,G,B] gives [R,G,B], [G,B,R] and
        // [B,R,G].
        colorArray.forEachIndexed { index, _ ->
            val rotated = mutableListOf<Int>()
            for (j in index until colorArray.size) {
                rotated.add(colorArray[j])
            }
            for (j in 0 until index) {
                rotated.add(colorArray[j])
            }

            rotations.add(rotated)
        }

        for (i in 0 until 36) {
            val index = i % 6
            // Columns 0–1, 2–3 and 4–5 take rotations 0, 1 and 2, so each column pair shows
            // colours shifted by one at every shared step; colorArray needs at least three colours
            // for rotations[2] to exist.
            val colorIndex = when (index) {
                0,
                1,
                -> 0
                2,
                3,
                -> 1
                else -> 2
            }

            val mColorArray = mutableListOf<Int>()
            mColorArray.addAll(rotations[colorIndex])

            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }

    private fun jump(
        colorArray: IntArray,
        isFast: Boolean,
        isAddTransparent: Boolean = false,
        isRandomColor: Boolean = false,
    ) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            colorArray.forEachIndexed { cIndex, iColor ->
                if (isAddTransparent) {
                    // With isAddTransparent, odd positions become off steps, so [R,G,B,Y] gives R,
                    // off, B, off; otherwise the colours are used as given, the same for all 36
                    // dots.
                    if (cIndex % 2 != 0) {
                        mColorArray.add(Color.TRANSPARENT)
                    } else {
                        mColorArray.add(iColor)
                    }
                } else {
                    mColorArray.add(iColor)
                }
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(isFast)
    }


    private fun jum_multicolor(colorArray: IntArray) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()
            // Because of the in-place shuffle before each dot, colorArray[tIndex % size] is a
            // random colour; it fills slots 0, 2 and 4 of a 6-step list with off steps between, so
            // the dot blinks one colour three times per cycle.
            colorArray.shuffle()
            for(index in 0 until 6){
                if(index % 2 == 0){
                    mColorArray.add(colorArray[tIndex % (colorArray.size)])
                }else{
                    mColorArray.add(Color.TRANSPARENT)
                }
            }
            mColorArrays.add(mColorArray)
        }
        baseJump(true)
    }

    private fun jump_step(colorArray: IntArray, isFast: Boolean, changeValue: Int) {
        for (tIndex in 0 until 36) {
            val mColorArray = mutableListOf<Int>()

            // Each dot gets its own shuffled order of the colours, which is then passed to
            // AnimationHelp.colorArrayWithChangeValue; its result becomes the dot's list.
            colorArray.shuffle()
            colorArray.forEachIndexed { cIndex, iColor ->
                mColorArray.add(iColor)
            }

            val array = AnimationHelp.colorArrayWithChangeValue(mColorArray.toIntArray(), changeValue)
            mColorArrays.add(array.toMutableList())
        }
        baseJump(isFast)
    }

    /**
     * Shared timer for the step-based modes: a 1-to-0 int animator that repeats without end and
     * whose values are ignored, each repeat being one colour step. The duration is
     * mOneColorDuration scaled by 0.2 when fast, so 200 ms instead of 1000 ms.
     */
    private fun baseJump(isFast: Boolean) {
        mAnim = ValueAnimator.ofInt(1, 0)
        val value = mOneColorDuration * (if (isFast) 0.2 else 1.0)
        mAnim?.duration = value.toLong()
        mAnim?.repeatCount = -1
        mAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                // The step advances on every repeat, and the redraw then shows the next entry of
                // every dot's list.
                mCircleItemIndex++
                invalidate()

                if (lpModeList != null && lpModeList!!.size > 0) {
                    auto()
                }
            }
        })
        mAnim?.start()
    }

    /**
     * Switches only on even steps, so each listed mode runs two steps after setEffectMode resets
     * the counter to 0, for example 400 ms for a fast baseJump mode or 2 s for a slow one; it then
     * moves to the next mode and wraps around with the modulo.
     */
    private fun auto() {
        if (mCircleItemIndex % 2 != 0) return
        autoLoopIndex++
        setEffectMode(lpModeList!![autoLoopIndex % (lpModeList!!.size)])
    }
}
