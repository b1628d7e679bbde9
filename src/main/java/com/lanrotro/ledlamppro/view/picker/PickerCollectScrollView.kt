/*
 * Draws a vertical wheel picker of PickersCollectBean rows, each drawn as an optional star bitmap
 * followed by ellipsized text, with the centre row largest, most opaque and in the selected
 * colour. Dragging changes mMoveLen, and each time it passes half a row spacing the view rotates
 * mDataList by one item, so the list acts as a ring while mCurrentSelected stays fixed and the
 * items move under it. On release, a tap inside a star's widened area toggles that item's
 * favourite flag and notifies the star listener, or notifies the error listener when the collect
 * limit is reached. A drag instead starts a Timer whose ticks post to a main-looper Handler, which
 * eases mMoveLen back to zero and then reports the selection. onMeasure must run before anything
 * is drawn, because it sets the text and star sizes and the isInit flag.
 */
package com.lanrotro.ledlamppro.view.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.currentCollectModeArray

import java.util.Timer
import java.util.TimerTask

class PickerCollectScrollView : View {
    companion object {
        //TAG
        const val TAG = "PickerView"

        //字體变化的速度 默认60，可根据情况自行调整
        const val SPEED = 60f

        //间距 2.8倍字体
        const val MARGIN_ALPHA = 2.8f
    }

    /**
     * One Timer is created in init and reused; mTask is the settle task currently scheduled on it,
     * or null when no settle is running.
     */
    private var timer: Timer? = null
    private var mTask: MyTimerTask? = null

    private var mMaxTextSize = 16F
    private var mMinTextSize = 8F

    private val mMaxTextAlpha = 255f
    private val mMinTextAlpha = 100f

    private var mNormalTextColor = -1
    private var mSelectedTextColor = -1

    private var mViewHeight = 0
    private var mViewWidth = 0

    //文字的竖直偏移量
    private var mMoveLen = 0F

    private var onErrorClickListener: OnErrorClickListener? = null

    // 星星相关
    private var starNormalBitmap: Bitmap? = null // 普通星星
    private var starSelectedBitmap: Bitmap? = null // 收藏星星
    private var starSize = 0f // 星星大小
    private var starPadding = 0f // 星星与文字的间距

    private var mSelectListener: OnSelectListener? = null

    private lateinit var mContext: Context

    //data
    private var mDataList: MutableList<PickersCollectBean> = ArrayList()
    private var mCurrentSelected = 0
    /**
     * Only compared with 0 before the collect-limit check; any value above 0 turns the limit on.
     */
    private var mCurrentTypeIndex = 0

    private var mPaint: TextPaint? = null

    private var isInit = false
    private var mTextColorGradient = false

    private var mLastDownY = 0f//滑动的时候，最后的y坐标

    /**
     * Pixels a finger must travel from the down point before dispatchTouchEvent treats the gesture
     * as a vertical or horizontal drag.
     */
    private var mThreshold = 10 //最小识别成移动的距离
    private var mDownX = 0
    private var mDownY = 0
    /**
     * Set once the gesture has passed mThreshold in either direction. doUp reads it to tell a tap,
     * which may hit a star, from a drag, which settles.
     */
    private var mLastDisallowIntercept = false

    private var starClickListener: OnStarClickListener? = null
    /**
     * Widens the star hit box in doUp: 5 times this amount (150 px) to the left, this amount to
     * the right, and half of it above and below.
     */
    private val STAR_CLICK_PADDING = 30.0f // 星星点击区域的扩展量
    private var lastStarClickTime = 0L
    /**
     * Minimum gap in milliseconds between two accepted star taps; a tap within 100 ms of the last
     * accepted one is ignored.
     */
    private val lickTime = 100


    /**
     * 更新文字位置
     */
    @SuppressLint("HandlerLeak")
    private var updateHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper for each timer tick. For example, mMoveLen 150 becomes 90, then
        // 30, and since 30 is below SPEED the next tick sets it to 0, cancels the task and reports
        // the selection.
        override fun handleMessage(msg: Message) {

            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0F
                mTask?.cancel()

                mTask = null
                performSelect()
            } else {
                // 每次向0的方向回退SPEED
                mMoveLen -= mMoveLen / Math.abs(mMoveLen) * SPEED
            }

            invalidate()
        }
    }


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        mSelectListener = listener
    }

    fun setOnStarClickListener(listener: OnStarClickListener?) {
        this.starClickListener = listener
    }

    fun setOnErrorClickListener(listener: OnErrorClickListener?) {
        this.onErrorClickListener = listener
    }

    /**
     * 选中回调
     */
    private fun performSelect() {
        // setData and setSelected can leave the list empty, so indexing it here would throw.
        if (mDataList.isEmpty()) return

        mSelectListener?.onSelect(mDataList[mCurrentSelected], mCurrentSelected)
    }

    /**
     * 设置数据，并且刷新view
     */
    fun setData(datas: MutableList<PickersCollectBean>) {
        mDataList = datas
        // The centre item starts out selected: a size of 7 gives index 3, and an empty list gives
        // 0.
        mCurrentSelected = datas.size / 2
        invalidate()
    }

    fun setCurTypeIndex(index:Int){
        this.mCurrentTypeIndex = index
    }

    /**
     * 选中某个值
     */
    fun setSelected(selected: Int) {
        mCurrentSelected = selected
        // Rotates the list until the chosen item sits at size/2. For example, with size 7 and
        // selected 5 the distance is -2, so the head moves to the tail twice and index 5's item
        // ends up at index 3.
        val distance = mDataList.size / 2 - mCurrentSelected
        if (distance < 0) {
            for (i in 0 until -distance) {
                moveHeadToTail()
                mCurrentSelected--
            }
        } else if (distance > 0) {
            for (i in 0 until distance) {
                moveTailToHead()
                mCurrentSelected++
            }
        }
        invalidate()
        performSelect()
    }

    fun setSelected(mSelectItem: String?) {
        for (i in mDataList.indices) {
            if (mDataList[i].equals(mSelectItem)) {
                setSelected(i)
                break
            }
        }
    }

    /**
     * 移动头部到尾部
     */
    private fun moveHeadToTail() {
        // Used when the content scrolls upward; it keeps the list size unchanged, so
        // mCurrentSelected stays a valid index.
        val head = mDataList[0]
        mDataList.removeAt(0)
        mDataList.add(head)
    }

    /**
     * 移动尾部到头部
     */
    private fun moveTailToHead() {
        val tail = mDataList[mDataList.size - 1]
        mDataList.removeAt(mDataList.size - 1)
        mDataList.add(0, tail)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mViewHeight = measuredHeight
        mViewWidth = measuredWidth

        // 按照View的高度计算字体大小
        mMaxTextSize = mViewHeight / 11.2f
        mMinTextSize = mMaxTextSize / 2.2f
        // 星星大小设为最大字体的0.9倍
        starSize = mMaxTextSize * 0.9f
        starPadding = mMaxTextSize * 0.4f // 星星与文字的间距

        // onDraw draws nothing until this is true, so no drawing happens before the sizes above
        // are known.
        isInit = true
        invalidate()
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        timer = Timer()
        mContext = context
        mDataList = ArrayList()
        mPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        // Only index 0 of this styleable is read. The two colours below come from fixed resources
        // and can be replaced later through the setters.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PickerScrollView)

        mTextColorGradient = ta.getBoolean(0, false)

        mNormalTextColor = ContextCompat.getColor(context, R.color.white)
        mSelectedTextColor = ContextCompat.getColor(context, R.color.color_common_s_yellow)

        mPaint?.let {
            it.style = Paint.Style.FILL
            it.textAlign = Paint.Align.CENTER
            it.color = mNormalTextColor
        }

        ta.recycle()

        // 初始化星星位图
        starNormalBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_mode_uncollect)
        starSelectedBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_mode_collect)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInit || mDataList == null || mDataList.isEmpty()) {
            return
        }

        drawData(canvas)
    }

    fun setNormalTextColor(@ColorInt normalColor: Int) {
        mNormalTextColor = normalColor
        invalidate()
    }

    fun setSelectedTextColor(@ColorInt selectedColor: Int) {
        mSelectedTextColor = selectedColor
        invalidate()
    }

    /**
     * 绘制数据
     */
    private fun drawData(canvas: Canvas) {
        //缩放降为0时的偏移距离
        val viewCenterY = mViewHeight / 4f
        val scale = parabola(viewCenterY, mMoveLen)
        //滑动越靠近中间的时候，字体越大
        val size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize
        mPaint!!.textSize = size

        //滑动越靠近中间的时候，字体的透明度越大
        val alpha = (mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha
        mPaint!!.alpha = alpha.toInt()

        val y = (mViewHeight / 2.0 + mMoveLen).toFloat()
        val fontMetrics = mPaint!!.fontMetricsInt
        // Moves y by half of top plus bottom, which places the glyph box's middle on y.
        val baseline = (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0)).toFloat()

        // 绘制中间的文字和星星
        val content = mDataList[mCurrentSelected].showConetnt!!
        // Leaves room for the star and its padding inside 90% of the width; a width of 400 with a
        // 45 px star and 20 px padding allows 295 px of text.
        val ellipsizedText = getEllipsizedText(content, mPaint!!, mViewWidth * 0.9f - starSize - starPadding)
        val isSelected = mCurrentSelected == mCurrentSelected
        drawTextWithStar(canvas, (mViewWidth / 2.0).toFloat(), baseline, ellipsizedText,
                mDataList[mCurrentSelected].isFavorite, isSelected, mDataList[mCurrentSelected].showFavoriteStars)

        //绘制上方data，mCurrentSelected 上方的数据
        var j = 1
        // Draws every row above the centre, not only the visible ones; rows far away get scale 0
        // and land off screen.
        while (mCurrentSelected - j >= 0) {
            drawOtherText(canvas, j, -1)
            j++
        }

        //绘制下方data，mCurrentSelected 下方的数据
        j = 1
        while (mCurrentSelected + j < mDataList.size) {
            drawOtherText(canvas, j, 1)
            j++
        }
    }

    /**
     * 绘制非中间的文字
     */
    private fun drawOtherText(canvas: Canvas, position: Int, type: Int) {
        // Distance of this row from the middle, with mMoveLen signed by direction. For a row above
        // (type -1) at position 1 with mMoveLen 10, d is 63.6 - 10 = 53.6, so y = h/2 - 53.6,
        // which is the centre row shifted by one spacing.
        val d = MARGIN_ALPHA * mMinTextSize * position + type * mMoveLen

        val viewCenterY = mViewHeight / 4f

        val scale = parabola(viewCenterY, d)
        val size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize
        mPaint!!.textSize = size
        val alpha = (mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha
        mPaint!!.alpha = alpha.toInt()
        val y = (mViewHeight / 2.0 + type * d).toFloat()

        val fontMetrics = mPaint!!.fontMetricsInt
        val baseline = (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0)).toFloat()

        // 取对应项并截断文字
        val itemIndex = mCurrentSelected + type * position
        val content = mDataList[itemIndex].showConetnt!!
        val ellipsizedText = getEllipsizedText(content, mPaint!!, mViewWidth * 0.9f - starSize - starPadding)
        val isSelected = itemIndex == mCurrentSelected

        drawTextWithStar(canvas, (mViewWidth / 2.0).toFloat(), baseline, ellipsizedText, mDataList[itemIndex].isFavorite, isSelected, mDataList[itemIndex].showFavoriteStars)
    }

    private fun drawTextWithStar(canvas: Canvas, centerX: Float, baseline: Float, text: String, isFavorite: Boolean, isSelected: Boolean, isShowFavoriteStars: Boolean) {
        mPaint!!.color = if (isSelected) mSelectedTextColor else mNormalTextColor
        val textWidth = mPaint!!.measureText(text)
        val fontMetrics = mPaint!!.fontMetrics

        // 计算星星和文字的总宽度，实现整体居中
        val totalWidth = starSize + starPadding + textWidth
        // The star and the text are centred together as one block; the star takes the left part
        // and the text takes the rest.
        var startX = centerX - totalWidth / 2

        // 绘制星星
        val starTop = baseline - starSize / 2
        val starBottom = baseline + starSize / 2
        val starBitmap = if (isFavorite) starSelectedBitmap else starNormalBitmap

        if (isShowFavoriteStars && starBitmap != null) {
            canvas.drawBitmap(
                    starBitmap,
                    null,
                    RectF(startX, starTop, startX + starSize, starBottom),
                    null
            )
        }

        // 绘制文字
        startX += starSize + starPadding + textWidth / 2
        // Shifts the given position by half of ascent plus descent, so the glyphs are centred
        // vertically on that value.
        val textBaseline = baseline - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(text, startX, textBaseline, mPaint!!)
    }


    /**
     * x 在 [-zero, zero] 之间返回 1 ~ 0，超出范围返回 0
     *
     * @param zero 输出为 0 时的 x 值
     * @param x    输入值
     */
    private fun parabola(zero: Float, x: Float): Float {
        // Example: zero 140 and x 70 give 1 - 0.25 = 0.75. An x of ±140 or beyond gives 0, because
        // negative results are clamped to 0.
        val f = (1 - Math.pow((x / zero).toDouble(), 2.0)).toFloat()
        return if (f < 0) 0f else f
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs before onTouchEvent, so mLastDisallowIntercept is already up to date when doUp
        // reads it.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //保存上一次的事件坐标
                mDownX = event.x.toInt()
                mDownY = event.y.toInt()

                mLastDisallowIntercept = false

                //通知父控件 不要干扰
                parent.requestDisallowInterceptTouchEvent(true)
            }


            MotionEvent.ACTION_MOVE -> {
                //如果事件已经被自己处理了=》不需要通知父控件拦截了
                if (!mLastDisallowIntercept) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()

                    //两者之间的距离
                    val distanceX = Math.abs(x - mDownX)
                    val distanceY = Math.abs(y - mDownY)

                    //可以自己控制竖直滑动还是水平滑动  我这里竖直滑动就是监听控件Y方向的滑动事件
                    if (distanceY > mThreshold && distanceY > distanceX) {
                        //通知父控件   如果你滑动的是Y方向的  就让父控件不要干扰到我
                        parent.requestDisallowInterceptTouchEvent(true)
                        // The direction is locked for the rest of the gesture; later moves skip
                        // this check until the next ACTION_DOWN.
                        mLastDisallowIntercept = true
                    } else if (distanceX > mThreshold && distanceX > distanceY) {
                        //view 的X方向滑动的比较多
                        //允许父控件拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                        mLastDisallowIntercept = true
                    }

                }
            }

            MotionEvent.ACTION_UP -> {
                //抬起的时候  不干扰
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }

        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on an empty list means no later events of that gesture arrive here.
        // Returning true below keeps MOVE and UP events coming.
        if (mDataList == null || mDataList.isEmpty()) {
            return false
        }

        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                doDown(event)
            }

            MotionEvent.ACTION_MOVE -> {
                doMove(event)
            }

            MotionEvent.ACTION_UP -> {
                doUp(event)
            }
        }

        return true
    }


    private fun doDown(event: MotionEvent) {
        // Stops any settle still running, so the finger takes over from the current offset instead
        // of it jumping back to zero.
        mTask?.cancel()
        mTask = null

        mLastDownY = event.y
    }

    private fun doMove(event: MotionEvent) {
        //滑动的距离
        mMoveLen += event.y - mLastDownY

        // Example with a spacing of 63.6: once mMoveLen passes 31.8, say at 40, the tail item
        // moves to the head and mMoveLen becomes 40 - 63.6 = -23.6, so the drawing does not jump.
        if (mMoveLen > MARGIN_ALPHA * mMinTextSize / 2) {
            //往下滑超过离开距离
            moveTailToHead()
            mMoveLen -= MARGIN_ALPHA * mMinTextSize
        } else if (mMoveLen < -MARGIN_ALPHA * mMinTextSize / 2) {
            //往上滑超过离开距离
            moveHeadToTail()
            mMoveLen += MARGIN_ALPHA * mMinTextSize
        }

        mLastDownY = event.y
        invalidate()
    }

    private fun doUp(event: MotionEvent) {
        val x = event.x
        val y = event.y

        if(mDataList == null || mDataList.isEmpty()) return

        val currentIndex = mCurrentSelected

        // 按数据量决定检测选中项上下各多少项
        var listSize = 0
        // Number of rows on each side of the centre whose stars are hit-tested, chosen by list
        // size: for example, 5 items check i from -3 to 3.
        when {
            mDataList.size == 1 -> {
                listSize = 0
            }

            mDataList.size in 2..3 -> {
                listSize = 1
            }

            mDataList.size in 4..6 -> {
                listSize = 3
            }

            mDataList.size in 7..10 -> {
                listSize = 5
            }

            mDataList.size > 10 ->{
                listSize = 8
            }
        }

        var i = -listSize
        // Only a tap can hit a star; a drag (moved past mThreshold) goes on to settle.
        while(i <= listSize && !mLastDisallowIntercept){
            // Clamped so that i values near the list ends never index out of bounds.
            val index = (currentIndex + i).coerceIn(0,mDataList.size-1)

            val centerY = mViewHeight/2f + i * MARGIN_ALPHA * mMinTextSize + mMoveLen
            val content = mDataList[index].showConetnt
            val ellipsizedText = getEllipsizedText(content, mPaint!!, mViewWidth * 0.9f - starSize - starPadding)
            val centerX =  mViewWidth/2f
            val textWidth = mPaint!!.measureText(ellipsizedText)
            val totalWidth = starSize + starPadding + textWidth
            val startX = centerX - totalWidth / 2

            val starTop = centerY - starSize / 2
            val starBottom = centerY + starSize / 2

            // 创建扩大后的点击区域
            val starClickArea = RectF(
                    startX - STAR_CLICK_PADDING*5,
                    starTop - STAR_CLICK_PADDING * 0.5f,
                    startX + starSize + STAR_CLICK_PADDING,
                    starBottom + STAR_CLICK_PADDING * 0.5f
            )

            if (starClickArea.contains(x, y)) {
                val currentItem = mDataList[index]
                // A tap on a row with hidden stars ends the release here, without settling.
                if (!currentItem.showFavoriteStars) return
                // 防抖
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastStarClickTime < lickTime) return
                lastStarClickTime = currentTime

                // 检查收藏数量限制
                if (mCurrentTypeIndex>0 && currentCollectModeArray().size >= 50 && !currentItem.isFavorite) {
                    // 如果已经收藏50个且当前项未收藏，则不允许继续收藏
                    onErrorClickListener?.onErrorClicked()
                    return
                }

                // 切换收藏状态并触发回调
                currentItem.isFavorite = !currentItem.isFavorite
                starClickListener?.onStarClicked(currentItem, index, currentItem.isFavorite)
                invalidate() // 重新绘制
                return
            }

            i++
        }

        // A release with no offset needs no settle and sends no selection callback.
        if (Math.abs(mMoveLen) < 0.0001f) {
            mMoveLen = 0F
            return
        }

        if (mTask != null) {
            mTask?.cancel()
        }

        mTask = MyTimerTask(updateHandler)
        // Ticks start at once and repeat every 30 ms; each tick only posts a message, so mMoveLen
        // is changed on the main thread.
        timer!!.schedule(mTask, 0, 30)
    }

    /**
     * Hit-tests only the star of the centre row, placed as if mMoveLen were 0. It toggles the
     * favourite flag without calling starClickListener.
     */
    private fun handleStarClick(x: Float, y: Float) {
        // 计算文字的实际绘制位置
        val centerY = mViewHeight / 2f
        val fontMetrics = mPaint!!.ascent()
        val baseline = centerY - (fontMetrics + mPaint!!.descent()) / 2

        // 计算文字和星星的总宽度
        val content = mDataList[mCurrentSelected].showConetnt
        val textWidth = mPaint!!.measureText(content)
        val totalWidth = starSize + starPadding + textWidth

        // 计算起始位置
        val startX = mViewWidth / 2f - totalWidth / 2

        // 星星区域的上下边界
        val starTop = baseline - starSize + (starSize * (1 - 0.5f) / 2)
        val starBottom = baseline - (starSize * (1 - 0.5f) / 2)

        // 检查点击位置是否在星星范围内
        val starClickArea = RectF(
                startX,
                starTop,
                startX + starSize,
                starBottom
        )

        if (starClickArea.contains(x, y)) {
            if (!mDataList[mCurrentSelected].showFavoriteStars) return
            //防抖
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastStarClickTime < lickTime) {
                return
            }
            lastStarClickTime = currentTime

            //增加收藏数量判断
            if (mCurrentTypeIndex>0 && currentCollectModeArray().size >= 50){

               if (!mDataList[mCurrentSelected].isFavorite){
                   onErrorClickListener?.onErrorClicked()
                   return
               }
            }

            // 切换收藏状态
            mDataList[mCurrentSelected].isFavorite = !mDataList[mCurrentSelected].isFavorite
            // 重新绘制
            invalidate()
        }
    }

    /**
     * run executes on the Timer's thread, so it only forwards a message to the handler it was
     * given.
     */
    inner class MyTimerTask(var handler: Handler) : TimerTask() {
        override fun run() {
            handler.sendMessage(handler.obtainMessage())
        }
    }

    /**
     * 选中回调监听器
     */
    interface OnSelectListener {
        fun onSelect(pickersBean: PickersCollectBean, position: Int)
    }

    // 星星点击事件监听器
    interface OnStarClickListener {
        fun onStarClicked(bean: PickersCollectBean, position: Int, isFavorite: Boolean)
    }

    /**
     * Called when a star tap would add a favourite while the collect limit is reached.
     */
    interface OnErrorClickListener{
        fun onErrorClicked()
    }

    // 按最大宽度截断文字，超出部分以省略号结尾
    private fun getEllipsizedText(text: String, paint: TextPaint, maxWidth: Float): String {
        // Text that fits in maxWidth comes back unchanged; longer text is cut at the end and
        // finished with an ellipsis.
        return TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString()
    }
}
