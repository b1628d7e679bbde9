/*
 * Draws a list of colour models as rows of five filled circles and lets the user select them by
 * tapping. initData lays the circles out from the view width, turning each SmallCircleModel in
 * list into a CircleBean in mPointList. onDraw paints mPointList, and it also runs the first
 * layout itself, because the width is only known once the view has been laid out. Taps change the
 * beans' isSelect flags, and syncData then copies colour and selection back into list by index, so
 * the two lists must keep the same order. In line mode the circles snake from row to row and are
 * joined by lines. With isShowLine false the view acts as a single-select palette that addItem
 * caps at eight and removeItem keeps from dropping below two.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.SmallCircleModel
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.getPhoneHeight
import com.lanrotro.ledlamppro.util.isAppDarkMode
import com.lanrotro.ledlamppro.util.LPBleHelper
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class CircleView : View {
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG) //小圆中间的线画笔

    private var circlePaint =
        Paint(Paint.ANTI_ALIAS_FLAG) //小圆画笔

    private var selectInPaint =
        Paint(Paint.ANTI_ALIAS_FLAG) //选中的圆的内圈画笔

    /**选中圆的外圈画笔*/
    private val selectOutPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 6f
            style = Paint.Style.STROKE
        }
    }

    /**
     * Starting value only. initPoint sets it to 50 before the first layout, and the hit test, the
     * ring sizes and the row height all read it.
     */
    private var mRadius = 70     // 小圆的半径

    private val mPointList: MutableList<CircleBean> = ArrayList()

    /**
     * Set on the first onDraw so that initPoint and initData run once, after the view has a real
     * width.
     */
    private var firstInit =
        false   //第一次初始化（显示是需要重绘，可在显示时初始化过程）

    private var widthP = 0
    private var heightP = 0
    /**
     * Used by the layout, the row reversal and the total height, so changing it moves every
     * circle.
     */
    private val eachRowNum = 5 //每行显示的小圆的个数（默认5）
    /**
     * Rows times row height, plus 80. onMeasure reports it only for an EXACTLY height spec, and it
     * stays 0 until initData has run with data.
     */
    private var allHeight: Int = 0   //自定义控件的整体高度

    //点击回调
    private var listener: OnCircleViewClickListener? = null
    private var isShowLine = true   //默认显示连线
    /**
     * Start and end colours of the horizontal gradient on the selected ring, read from theme
     * attributes when the view is created.
     */
    private var gradientColor = intArrayOf(
        getResourceData(context, R.attr.selectStartColor),
        getResourceData(context, R.attr.selectEndColor)
    )

    //数据
    private var list = mutableListOf<SmallCircleModel>()

    private fun initPoint() {
        if (!LPBleHelper.isOldSmallPhone()) {
            getPhoneHeight()
        }

        // This overrides the field default, so the shaders built in initData use 50.
        mRadius = 50
        linePaint.color =
            Color.parseColor(if (context.isAppDarkMode()) "#626A84" else "#33FFFFFF")//底边线颜色
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 4f


        // Placeholder only, because onDraw sets the colour for each circle before drawing it.
        circlePaint.color = Color.RED   //初始化默认项的颜色
        circlePaint.strokeWidth = 6f    //暂时废弃
        circlePaint.style = Paint.Style.FILL


        selectInPaint.color = Color.BLACK
        selectInPaint.strokeWidth = 4f
        selectInPaint.style = Paint.Style.STROKE
    }


    private fun initData() {
        mPointList.clear() //清除历史数据，重新填充

        // With empty data mPointList stays empty, so nothing is drawn and allHeight keeps its
        // previous value.
        if (list.isEmpty()) {
            Log.e("TAG", "数据不能为空")
            return
        }

        //每个小圆平均分配的宽度
        val averageWidth = (width / eachRowNum).toFloat()
        //每个小圆平均分配的高度(上下间隔40)
        val averageHeigh = 2 * mRadius + 40f
        //小圆中心的y轴坐标的增量(从averageHeigh/2开始)
        var centerY: Float
        //第几行动遍历
        var lineNum: Int
        //每行中的第几个动遍历
        var lineIndex: Int
        //小圆中心的x轴坐标的增量(从averageWidth/2开始)
        var centerX: Float
        val startCenXOffSet = averageWidth / 2
        // Example with width 1000 and radius 50: averageWidth is 200, the offset is 100 and the
        // row height is 140. Index 5 gives lineIndex 0 and lineNum ceil(6/5)=2, an even row, so in
        // line mode lineIndex becomes 4 and the circle sits at x=900, y=140+100+20=260.
        for (index in list.indices) {
            //每一行中的第index次遍历
            lineIndex = index % eachRowNum
            //index从0开始，行号从1开始
            lineNum =
                Math.ceil((index + 1).toDouble() / eachRowNum).toInt() //Math.ceil()是向正方向取整操作

            // Reversing the even rows keeps consecutive indices next to each other on screen, so
            // the connecting lines zigzag instead of jumping back to the left edge.
            if (lineNum % 2 == 0 && isShowLine) {     //偶数行从右到左画，奇数行则会左到右画
                lineIndex = eachRowNum - 1 - index % eachRowNum
            }
            //行高*(行号-1) + 偏移 + 20
            centerY = averageHeigh * (lineNum - 1) + startCenXOffSet + 20
            centerX = averageWidth * lineIndex + startCenXOffSet

            // Beans are rebuilt in list order, so bean i always mirrors list[i], which syncData
            // relies on.
            mPointList.add(
                CircleBean(
                    centerX, centerY, list[index].color,
                    list[index].isSelect
                )
            )
        }

        // Example: 7 items need ceil(7/5)=2 rows, giving 2*140+80=360 pixels.
        allHeight = (averageHeigh * (Math.ceil(
            list.size.toDouble()
                .div(eachRowNum) //最终填充个数 / 每行个数 = 总的行数，向正方向取整，因为会可能有不满一行的数据
        ))).toInt() + 80  //加上上下间隔，总共80距离

        // invalidate redraws but does not remeasure, so a changed allHeight only takes effect on
        // the next layout pass.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Width is 0 before layout, so any data set earlier is laid out again here with the real
        // width.
        if (!firstInit) {
            firstInit = true
            initPoint()
            widthP = width
            heightP = height
            initData()
        }

        if (mPointList.size > 0) {
            for (index in mPointList.indices) {
                val pointBean: CircleBean = mPointList[index]
                var nextBean: CircleBean? = null
                // The last bean has no successor, so a list of n circles gets n-1 lines.
                if (index < mPointList.size - 1) {
                    nextBean = mPointList[index + 1]
                }
                //画线
                if (isShowLine) {
                    nextBean?.let { mPointList ->
                        canvas.drawLine(
                            pointBean.centerX,
                            pointBean.centerY,
                            mPointList.centerX,
                            mPointList.centerY,
                            linePaint
                        )
                    }
                }
                circlePaint.color = pointBean.color
                //小圆
                canvas.drawCircle(
                    pointBean.centerX,
                    pointBean.centerY,
                    mRadius.toFloat(),
                    circlePaint
                )
                // A selected circle gets the bean's gradient ring at full radius over the fill,
                // and then a black stroke 5 pixels further in.
                if (pointBean.isSelect) {
                    //选中的外圈渐变效果
                    selectOutPaint.shader = pointBean.shader
                    //渐变的外圈
                    canvas.drawCircle(
                        pointBean.centerX,
                        pointBean.centerY,
                        mRadius.toFloat(), selectOutPaint
                    )

                    //黑色内圈
                    canvas.drawCircle(
                        pointBean.centerX,
                        pointBean.centerY,
                        (mRadius - 5).toFloat(), selectInPaint
                    )
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureWidth = widthMeasureSpec
        val measureHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(measureWidth, measureHeight)
    }


    /**
     * MeasureSpec.UNSPECIFIED	父容器不对view有任何限制，要多大给多大，这种情况一般用于系统内部
     * MeasureSpec.EXACTLY	当设置width或height为fill_parent或者具体值时，view大小为精确值
     * MeasureSpec.AT_MOST	当设置为wrap_content时，view的大小不能大于父容器的大小
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        var specSize = 0
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        // The 170dp default is used for both UNSPECIFIED and AT_MOST (wrap_content) height.
        val defaultHeight = dp2px(170f)
        when (specMode) {
            MeasureSpec.UNSPECIFIED -> {
                specSize = defaultHeight
            }
            MeasureSpec.EXACTLY -> specSize =
                allHeight //match_parent和具体dp值
            MeasureSpec.AT_MOST -> specSize = defaultHeight
        }
        return specSize
    }


    /**
     * 当前移动值所在的小圆内部，便返回当前小圆bean，否则返回null
     * @param x Float
     * @param y Float
     * @return CircleBean?
     */
    private fun judgeInCircle(x: Float, y: Float): CircleBean? {
        // A point hits a circle when its distance from the centre is strictly less than mRadius,
        // and the first hit in list order wins. For example, (130,160) against centre (100,120) is
        // exactly 50 away, so it misses at radius 50.
        for (circleBean in mPointList) {
            if (sqrt(
                    abs(
                        (circleBean.centerX - x),
                    ).toDouble()
                        .pow(2.0) +
                            abs((circleBean.centerY - y)).toDouble().pow(2.0)
                ) < mRadius
            ) {
                return circleBean
            }
        }
        return null
    }


    private var mMoveX: Float = 0.toFloat()
    private var mMoveY: Float = 0.toFloat()

    /**
     * 重写Touch事件，按下时记录坐标，抬起时判断按下的坐标是否落在某个小圆内
     * @param event MotionEvent
     * @return Boolean
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true below keeps the view receiving the UP that follows a DOWN.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mMoveX = event.x
                mMoveY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // The hit test uses the DOWN coordinates, not the point where the finger lifts.
                val bean = judgeInCircle(mMoveX, mMoveY)
                if (!isShowLine) {  //当为普通无线情况是，其他圆要直接消失
                    // Single-select: every bean is cleared before the tapped one is selected, and
                    // the listener is told on every tap.
                    bean?.apply {
                        clearAllSelect()
                        isSelect = true
                        listener?.onClickItem(getTargetData(this))
                        syncData()
                    }
                } else {
                    // A tap toggles the circle, and the listener hears only about circles that
                    // become selected.
                    bean?.apply {
                        isSelect = !isSelect
                        if (isSelect) {
                            listener?.onClickItem(getTargetData(this))
                        }
                        syncData()
                    }
                }
                mMoveX = 0f
                mMoveY = 0f
            }
        }
        //放在这 都会重绘画布，刷新
        invalidate()
        return true
    }


    /**
     * 显示底部的线
     * @param showLine Boolean
     */
    fun setShowLine(showLine: Boolean) {
        // Rerunning the layout reverses or restores the even rows to match the new mode.
        this.isShowLine = showLine
        initData()
    }

    /**
     * 设置数据
     * @param data MutableList<SmallCircleModel>
     */
    fun setData(data: MutableList<SmallCircleModel>) {
        // Data passed while isShowLine is false is ignored. The list is kept by reference, so
        // edits made by the caller and by this view affect the same list.
        if (isShowLine) {
            this.list = data
            initData()
        }
    }

    /**
     * 添加默认情况，没线下的数据
     */
    fun setNormalNoLineData() {
        if (isShowLine) {
            throw IllegalArgumentException("请设置isShowLine为false才能添加数据")
        }
        // Appends to whatever list already holds, with the second new colour selected.
        this.list.addAll(
            mutableListOf(
                SmallCircleModel(LPBleHelper.randomNextColor(), false),
                SmallCircleModel(LPBleHelper.randomNextColor(), true),
            )
        )
        initData()
    }

    /**
     * 设置数据
     * @param customData MutableList<SmallCircleModel>
     */
    fun setNoLineCustomData(customData: MutableList<SmallCircleModel>) {
        if (isShowLine) {
            throw IllegalArgumentException("请设置isShowLine为false才能添加数据")
        }
        this.list = customData
        //回调第一个数据, (第一个一定是选中状态)
        list.first().apply {
            isSelect = true
            listener?.onClickItem(this)
        }
        initData()
    }


    /**
     *
     * 删除单个选中的颜色背景,
     * 正常非选中模式必须不能为空，和小于2
     */
    fun removeItem() {
        if (isShowLine) return
        if (list.isEmpty()) return
        // Removal needs more than noLineMinListSize items, so the palette never shrinks below two.
        if (list.size <= noLineMinListSize) return

        val item = list.find {
            it.isSelect
        }
        // If nothing is selected, nothing is removed, but the last item is still selected and
        // reported below.
        if (item != null) {
            list.remove(item)
        }

        //调接口，保证数据同步
        list.last().apply {
            isSelect = true
            listener?.onClickItem(this)
        }
        initData()
    }

    private val noLineMaxListSize = 8
    private val noLineMinListSize = 2

    /**
     * 添加单个颜色背景，
     * 正常非选中模式8个限制，超过8个return掉，
     * 并回调，当前选中的下标现在是当前数据
     */
    fun addItem() {
        if (isShowLine) return
        if (list.size >= noLineMaxListSize) return
        // The models are cleared here and initData rebuilds the beans from them, which leaves the
        // new item as the only selected circle.
        clearSelectAll()
        val set = SmallCircleModel(LPBleHelper.randomNextColor(), true)
        list.add(set)
        //回调接口，选中下标
        listener?.onClickItem(set)
        initData()
    }

    /**
     * 获取颜色集合实体类
     * @return MutableList<SmallCircleModel> 实体类集合
     */
    fun getCircleList() = list


    /**
     * Works on the models in list, while clearAllSelect works on the beans; the touch path uses
     * the bean version and pushes the change back through syncData.
     */
    private fun clearSelectAll() {
        for (list in list) {
            list.isSelect = false
        }
    }

    private fun clearAllSelect() {
        for (bean in mPointList) {
            bean.isSelect = false
        }
    }

    /**
     * 每次修改数据后，保持数据同步
     */
    private fun syncData() {
        // Assumes list is at least as long as mPointList, which holds after each initData.
        mPointList.forEachIndexed { index, circleBean ->
            list[index].color = circleBean.color
            list[index].isSelect = circleBean.isSelect
        }
    }

    /**
     * 如果颜色正好等于，就返回当前数据，否则返回null
     * @param bean CircleBean
     * @return SmallCircleModel?
     */
    private fun getTargetData(bean: CircleBean): SmallCircleModel? {
        // Matches by colour value only. When two models share a colour the first one is returned,
        // and null is returned when none matches.
        return list.find {
            it.color == bean.color
        }
    }

    /**
     * 更新选中的颜色
     * @param color Int
     */
    fun setSelectColor(color: Int) {
        for (bean in mPointList) {
            // Every selected bean is recoloured, so in line mode several circles can change at
            // once.
            if (bean.isSelect) {
                bean.color = color
            }
        }
        syncData()
        invalidate()
    }

    fun setOnCircleViewClickListener(listener: OnCircleViewClickListener) {
        this.listener = listener
    }

    /**
     * 实体类
     *  @param centerX Float X中心点坐标
     *  @param centerY Float Y中心点坐标
     *  @param color Int  圆点背景色
     *  @param isSelect Boolean 是否选中
     */
    inner class CircleBean(
        var centerX: Float,
        var centerY: Float,
        var color: Int,
        var isSelect: Boolean,
    
    ) {
        /**
         * Built once from the bean's centre and the current mRadius, so the gradient runs left to
         * right across the circle and does not follow later changes to either value.
         */
        val shader = LinearGradient(
            centerX - mRadius, centerY,
            centerX + mRadius, centerY, gradientColor, null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * 回调接口
     */
    interface OnCircleViewClickListener {
        fun onClickItem(bean: SmallCircleModel?)
       
    }

    private fun dp2px(dpValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 170dp at density 2.75 is 467.5, and adding 0.5
        // gives 468.
        return (dpValue * scale + 0.5f).toInt()
    }
}
