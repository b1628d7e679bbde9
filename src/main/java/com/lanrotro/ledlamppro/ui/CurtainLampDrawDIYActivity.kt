/*
 * Runs an editor where the user paints a grid of color strings for a curtain lamp. The lamp is
 * either a single lamp or a linked group, whose grids are laid side by side or stacked. setData
 * reads the item to edit from the intent and passes it to CurtainLampDiyMatrixBlePresent's send
 * calls, and initView then sizes DiyMatrixView from the screen width and the linked layout.
 * initData sets the default brush color and speed, and initListener wires the toolbar, color bar,
 * speed bar, zoom, drag and eraser controls. Gestures are split: dispatchTouchEvent records start
 * points in layoutMatrix, and touchListener turns the resulting callbacks into translation and
 * scale held in dx, dy and scaleNum. Saving or removing writes an operate tag, the index and the
 * pattern JSON into the launching intent, sets it as the result and finishes 50 ms later.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.RelativeLayout.LEFT_OF
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.AppConstant.CurtainLampLinkedType
import com.lanrotro.ledlamppro.AppConstant.CurtainLampLinkedType.HORIZONTAL_2
import com.lanrotro.ledlamppro.AppConstant.CurtainLampLinkedType.HORIZONTAL_3
import com.lanrotro.ledlamppro.AppConstant.CurtainLampLinkedType.VERTICAL_2
import com.lanrotro.ledlamppro.AppConstant.CurtainLampLinkedType.VERTICAL_3
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.databinding.CurtainLampDrawDIYActivityBinding
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.view.CllsDiyRvItemGridDrawable
import com.lanrotro.ledlamppro.view.DiyMatrixView
import java.text.NumberFormat
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screen for drawing one DIY pattern; the view binding type comes from BaseToolbarsActivity, and
 * mSubBinding holds the matrix, zoom and color controls.
 */
class CurtainLampDrawDIYActivity :
    BaseToolbarsActivity<CurtainLampDrawDIYActivityBinding>(R.layout.activity_curtain_lamp_draw_diy) {

    val TAG = "\u53ef\u4e50"

    /** 是否为判断是否为拖动地图*/
    var isDrag = false
        set(value) {
            // The flag is mirrored into layoutMatrix so that the container and this activity agree
            // on whether a one-finger move pans the grid.
            field = value
            mSubBinding.layoutMatrix.isDrag = value
        }

    /**
     * True when the screen opened without pattern data, so saveDataAndReturn reports "add" instead
     * of "save" with an index.
     */
    private var isAdd = false

    /**
     * 判断是否橡皮擦
     * */
    private var isClear = false

    /**
     * 颜色字符串
     * */
    private var colorStr = ""

    /**
     * 矩阵缩放大小｜放大倍数
     * */
    var scaleNum: Float = 1f
        set(value) {
            field = value
            mSubBinding.tvScaleNum.text = "${(value * 100).toInt()}%"
        }

    /**
     * 是否为静态数据
     * */
    private var isStaticItem: Boolean = false


    /**
     * 速度
     * */
    var time = 50
    /**
     * Position of the edited item taken from the "index" extra; it stays -1 for a new pattern and
     * is sent back on save and remove.
     */
    private var currentIndex = -1

    /**
     * 最小速度
     * */
    var minTime = 4


    /**
     * Accumulated translation of viewDiyMatrix, shared by onDrag and calculateMoveCenter so that a
     * later drag continues from any clamp applied after a zoom.
     */
    var dx = 0f
    var dy = 0f
    /**
     * Grid line width handed to every CllsDiyRvItemGridDrawable built in initView.
     */
    private var borderWidth = 2f

    /**
     * 是否联动
     * */
    private val isLinked: Boolean by lazy {
        // Evaluated once on first use; linked layout needs both a device type that supports joint
        // screens and a group as the current target.
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }
    /**
     * Groups of more than three devices always use orientation 0; smaller groups use the
     * orientation stored for the current group.
     */
    private val linkedOrientation: Int by lazy {
        if (linkedSize > 3) 0 else currentGroupLinkedOrientation()
    }

    /**
     * Assigned only in setData's linked static branch; the unlinked static branch uses a local of
     * the same name instead.
     */
    private lateinit var showData: MutableList<String>
    /**
     * Requires a current device group, because the !! throws if getCurELKDeviceGroup returns null;
     * only linked paths read this value.
     */
    private val linkedSize: Int by lazy {
        val curELKDeviceGroup: ELKDeviceGroup = getCurELKDeviceGroup()!!
        curELKDeviceGroup.devices.size
    }

    /**
     * 联动类型
     * */
    private lateinit var linkedType: CurtainLampLinkedType

    /**
     * Drives the Compose remove dialog in initView: true shows it, and the cancel and dismiss
     * handlers set it back to false.
     */
    private val removeDialogShow = MutableStateFlow(false)

    /**
     * 滑动事件监听器
     * */
    private val touchListener = object : DiyMatrixView.TouchMapListener {
        // Deltas are ignored unless drag mode is on, so outside drag mode a one-finger move is
        // left to the matrix for painting.
        override fun onDrag(xDiff: Double, yDiff: Double) {
            if (isDrag) {
                dx += xDiff.toFloat()
                dy += yDiff.toFloat()
                // The grid may move until only about 300 px of it stays on screen. Example: layout
                // width 1080, view width 960 and scale 1 give (1080 + 960) / 2 - 300 = 720, so dx
                // is held within ±720.
                val horizontalLimit = (mSubBinding.layoutMatrix.width +
                        mSubBinding.viewDiyMatrix.viewWidth * scaleNum) / 2f - 300
                val verticalLimit = (mSubBinding.layoutMatrix.height +
                        mSubBinding.viewDiyMatrix.viewHeight * scaleNum) / 2f - 300
                // Clamps keep the sign of the drag, so a pan past the edge stops at the limit
                // instead of snapping back.
                if (abs(dx) > horizontalLimit) dx =
                    if (dx > 0) horizontalLimit else -horizontalLimit
                if (abs(dy) > verticalLimit) dy =
                    if (dy > 0) verticalLimit else -verticalLimit
                mSubBinding.viewDiyMatrix.translationX = dx
                mSubBinding.viewDiyMatrix.translationY = dy
            }
        }

        // Rounds distanceDiff / 100 to two decimals, e.g. 37.6 becomes "0.38" and then 0.38f. The
        // text is parsed with a NumberFormat for the app language so that a comma decimal
        // separator is read correctly.
        override fun onZoomIn(centerX: Double, centerY: Double, distanceDiff: Double) {
            val num = String.format("%.2f", distanceDiff / 100)
            val model = NumberFormat.getInstance(MultiLanguages.getAppLanguage()).parse(num)
            mSubBinding.viewDiyMatrix.scaleChange(model!!.toFloat())
            // After the view rescales, the translation is pulled back if the pinch center lies
            // past the allowed bounds.
            calculateMoveCenter(centerX, centerY)
        }

        // Same conversion as onZoomIn; the sign and size of distanceDiff decide the direction
        // inside scaleChange.
        override fun onZoomOut(centerX: Double, centerY: Double, distanceDiff: Double) {
            val num = String.format("%.2f", distanceDiff / 100)
            val model = NumberFormat.getInstance(MultiLanguages.getAppLanguage()).parse(num)
            mSubBinding.viewDiyMatrix.scaleChange(model!!.toFloat())
            calculateMoveCenter(centerX, centerY)
        }
    }

    /**
     * 点击事件
     * */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Toggles pan mode and the icon's selected state together through the isDrag setter.
            R.id.iv_drag -> {
                isDrag = !isDrag
                mSubBinding.ivDrag.isSelected = isDrag
            }

            R.id.iv_scale_down -> {
                // The zoom buttons step by 0.1 and clamp to the range 1 to 3; the scaleNum setter
                // refreshes the percent label, e.g. 1.5 shows "150%".
                scaleNum -= 0.1f
                if (scaleNum <= 1f) {
                    scaleNum = 1f
                }
                // The view is told the new scale explicitly, because the setter only updates the
                // label.
                mSubBinding.viewDiyMatrix.setScaleNum(scaleNum)
            }

            R.id.iv_scale_up -> {
                scaleNum += 0.1f
                if (scaleNum >= 3f) {
                    scaleNum = 3f
                }
                mSubBinding.viewDiyMatrix.setScaleNum(scaleNum)
            }

            R.id.iv_draw -> {
                setClear(false)

            }

            R.id.iv_clear -> {
                setClear(true)
            }

            // Clearing can empty a static pattern, so the save button color is recomputed right
            // after.
            R.id.iv_clear_all -> {
                clearData()
                setSaveTextColor()
            }
        }
    }

    /**
     * Switches between brush and eraser. The selected states of the two icons always stay
     * opposite.
     */
    private fun setClear(clear: Boolean) {
        isClear = clear
        mSubBinding.ivDraw.isSelected = !clear
        mSubBinding.ivClear.isSelected = clear
        // In eraser mode the brush becomes an empty string, the value clearData writes into every
        // cell and dataIsNull counts as unset.
        mSubBinding.viewDiyMatrix.color = if (isClear) "" else colorStr
    }

    /**
     * The chosen color is remembered even while erasing, so switching back to draw restores it
     * through setClear.
     */
    private fun setColorStr(str: String) {
        colorStr = str
        if (!isClear) {
            mSubBinding.viewDiyMatrix.color = str
        }
    }

    /**
     * 缩放数值变化
     * */
    private val scaleNumCallback = object : DiyMatrixView.ScaleNumCallback {
        // Keeps scaleNum in step when the view changes its own scale, e.g. during a pinch, so that
        // the buttons and clamps use the current value.
        override fun scaleChange(num: Float) {
            scaleNum = num
        }
    }

    /**
     * 矩阵触摸触发回调
     * */
    private val notifyActivityDataCallback = object : DiyMatrixView.NotifyActivityDataCallback {
        // Painting may fill the first cell or empty the last one, so the save button color is
        // refreshed after each stroke.
        override fun touchMoveUp() {
            setSaveTextColor()
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.string_curtain_lamp_diy_title)
    }

    /**
     * Must run before initView's sizing, because linkedType is lateinit and is read there exactly
     * when isLinked holds, the same condition under which it is assigned here.
     */
    private fun setData() {
        if (isLinked) {
            //联动
            linkedType = CurtainLampDiyMatrixBlePresent.getInstance().getCllsLinkedType(
                linkedOrientation = currentGroupLinkedOrientation(),
                linkedSize = linkedSize
            )
        }
        // A type other than "static" or "dynamic" leaves isStaticItem false, so the item is
        // handled as dynamic.
        val type = intent.getStringExtra("type")
        if (type == "static") {
            isStaticItem = true
        } else if (type == "dynamic") {
            isStaticItem = false
        }
        val data = intent.getStringExtra("data")
        // A missing or empty "data" extra means a new pattern: the device grid is cleared and
        // isAdd is set.
        if (data != null && data != "") {
            if (isLinked) {
                // Static data is a JSON list of cell colors; dynamic data is a DiyDynamicModel
                // that also carries a speed, which becomes the initial time.
                if (isStaticItem) {
                    showData = GsonUtil.jsonToList(data, String::class.java)
                    mSubBinding.viewDiyMatrix.colorList = showData
                    val sendList = arrayListOf<String>()
                    sendList.addAll(showData)
                    // Linked groups also need the orientation and device count to spread the
                    // pattern across the lamps. A copy of the list is sent, so the sent list is a
                    // separate object from the view's list.
                    CurtainLampDiyMatrixBlePresent.getInstance().sendLinkedStaticDiyCmdToBle(
                        requireActivity(), linkedOrientation, linkedSize, sendList
                    )
                } else {
                    val dynamicModel: DiyDynamicModel =
                        GsonUtil.gsonToBean(data, DiyDynamicModel::class.java)!!
                    time = dynamicModel.speed
                    mSubBinding.viewDiyMatrix.colorList = dynamicModel.colorData!!
                    val sendList = arrayListOf<String>()
                    sendList.addAll(dynamicModel.colorData!!)
                    CurtainLampDiyMatrixBlePresent.getInstance().sendLinkedStaticDiyCmdToBle(
                        requireActivity(), linkedOrientation, linkedSize, sendList
                    )
                }
            } else {
                if (isStaticItem) {
                    // Local value that shadows the showData field; the field stays unassigned on
                    // this path.
                    val showData =
                        GsonUtil.jsonToList(data, String::class.java)
                    mSubBinding.viewDiyMatrix.colorList = showData
                    val sendList = arrayListOf<String>()
                    sendList.addAll(showData)
                    CurtainLampDiyMatrixBlePresent.getInstance().sendStaticDiyCmdToBle(sendList)
                } else {
                    val dynamicModel: DiyDynamicModel =
                        GsonUtil.gsonToBean(data, DiyDynamicModel::class.java)!!
                    time = dynamicModel.speed
                    mSubBinding.viewDiyMatrix.colorList = dynamicModel.colorData!!
                    val sendList = arrayListOf<String>()
                    sendList.addAll(dynamicModel.colorData!!)
                    CurtainLampDiyMatrixBlePresent.getInstance().sendStaticDiyCmdToBle(sendList)
                }
            }
            // Existing items get an index and a Remove action in the toolbar; isAdd stays false so
            // that saving replaces that index.
            currentIndex = intent.getIntExtra("index", -1)
            addRemoveTv()
            isAdd = false
        } else {
            CurtainLampDiyMatrixBlePresent.getInstance().sendClearAllCmdToBle()
            isAdd = true
        }
        // Sent on every open, after either the loaded pattern or the clear command.
        CurtainLampDiyMatrixBlePresent.getInstance().sendModeCmdToBle(0)
    }


    /**
     * The grid is built here from the values set by setData, so setData is called first.
     */
    override fun initView() {
        super.initView()
        setData()
        binding.includeToolbar.tvRight.text =
            resources.getString(R.string.string_curtain_lamp_diy_save)
        binding.includeToolbar.tvRight.setBackgroundColor(Color.parseColor("#00000000"))

        binding.includeToolbar.tvRight.visibility = View.VISIBLE
        // The grid base is 20 cells per lamp edge, and the cell size fits 20 cells across the
        // screen width minus a 20 dp margin on each side. Example: 1080 px width and a 60 px
        // margin give (1080 - 120) / 20 = 48.
        val key = 20
        val margin = 20f.dp.toInt()
        val size = (this.resources.displayMetrics.widthPixels - margin * 2) / key

        val viewSize: Int
        val parentSize: Int
        val itemDrawable: CllsDiyRvItemGridDrawable

        if (isLinked) {
            // Linked grids have no view margin, so adjacent lamp sections touch; single lamps use
            // a margin of 5.
            mSubBinding.viewDiyMatrix.VIEW_MARGIN = 0
            val totalWidth: Int
            val totalHeight: Int
            when (linkedType) {
                HORIZONTAL_3, HORIZONTAL_2 -> {
                    // Integer division comes before the multiply, so sections use whole cell
                    // sizes. Example: size 48 and 3 lamps give 48 / 3 * 20 = 320 per section and
                    // 960 in total.
                    viewSize = size / linkedSize * key
                    totalWidth = viewSize * linkedSize
                    // A horizontal chain gets linkedSize * 20 for ROW and 20 for COLUMN, e.g. 60
                    // by 20 for three lamps; the drawable splits the grid into 1 by linkedSize
                    // sections.
                    mSubBinding.viewDiyMatrix.ROW = linkedSize * key
                    mSubBinding.viewDiyMatrix.COLUMN = key
                    mSubBinding.viewDiyMatrix.initViewData(totalWidth.toFloat(), viewSize.toFloat())
                    itemDrawable = CllsDiyRvItemGridDrawable(1, linkedSize, 0, borderWidth)
                }

                VERTICAL_3, VERTICAL_2 -> {
                    // The vertical case uses the same section size but swaps the counts and the
                    // drawable split, e.g. ROW 20 and COLUMN 60 for three lamps.
                    viewSize = size / linkedSize * key
                    totalHeight = viewSize * linkedSize
                    mSubBinding.viewDiyMatrix.ROW = key
                    mSubBinding.viewDiyMatrix.COLUMN = linkedSize * key
                    mSubBinding.viewDiyMatrix.initViewData(viewSize.toFloat(), totalHeight.toFloat())
                    itemDrawable = CllsDiyRvItemGridDrawable(linkedSize, 1, 0, borderWidth)
                }

                else -> {
                    // Other linked types get a square grid of size * 20, with ROW and COLUMN left
                    // as the view sets them.
                    parentSize = size * key
                    mSubBinding.viewDiyMatrix.initViewData(parentSize.toFloat(), parentSize.toFloat())
                    itemDrawable = CllsDiyRvItemGridDrawable(1, 1, 0, borderWidth)
                }
            }
        } else {
            mSubBinding.viewDiyMatrix.VIEW_MARGIN = 5
            parentSize = size * key
            mSubBinding.viewDiyMatrix.initViewData(parentSize.toFloat(), parentSize.toFloat())
            itemDrawable = CllsDiyRvItemGridDrawable(1, 1, 0, borderWidth)
        }


        // The grid lines are drawn as a foreground drawable over the cells.
        mSubBinding.viewDiyMatrix.foreground = itemDrawable
        mSubBinding.viewDiyMatrix.drawItem()
        // Static patterns have no speed, so the speed controls are hidden but keep their space in
        // the layout.
        if (isStaticItem) {
            mSubBinding.tvSpeed.visibility = View.INVISIBLE
            mSubBinding.csSpeedBar.visibility = View.INVISIBLE
        }
        mSubBinding.dialogCompose.setContent {
            ProTheme {
                if (removeDialogShow.collectAsState().value) {
                    // Confirming calls removeData, which finishes the activity, so only cancel and
                    // dismiss need to reset the flag.
                    Dialog(onDismissRequest = { removeDialogShow.value = false }) {
                        MessageDialog(
                            title = stringResource(R.string.ps_prompt),
                            content = stringResource(R.string.string_curtain_lamp_diy_remove_sure_text),
                            cancel = {
                                removeDialogShow.value = false
                            },
                            onConfirm = {
                                removeData()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Assigned through the setter so that layoutMatrix also starts with pan mode off.
        isDrag = false
        mSubBinding.csBar.progress = 12
        // Default brush color; it applies to the matrix only because isClear is still false at
        // this point.
        setColorStr("#E00000")
        // The speed bar starts at time, which holds 50 or the speed read from a loaded dynamic
        // item.
        mSubBinding.csSpeedBar.progress = time
        mSubBinding.tvSpeed.text =
            java.lang.String.format(
                string(R.string.colorful_mode_time),
                time.toString()
            )
        setClear(false)
        // Paired with clearPointCmd in onStop.
        CurtainLampDiyMatrixBlePresent.getInstance().startPointThreadPool()
    }

    /**
     * Adds a red bold Remove label beside the save button; it is called only for existing items.
     */
    private fun addRemoveTv() {
        val ivBack: TextView = binding.includeToolbar.tvTitle
        var layoutParams = ivBack.layoutParams
        layoutParams = layoutParams as RelativeLayout.LayoutParams
        // The title is shrunk to its text width so that it does not cover the new label.
        layoutParams.width = WRAP_CONTENT
        ivBack.layoutParams = layoutParams

        val tvRemove = TextView(this)
        tvRemove.text =
            resources.getString(R.string.string_curtain_lamp_diy_remove)
        tvRemove.gravity = Gravity.CENTER_VERTICAL
        tvRemove.setTextColor(getResources().getColor(R.color.colorEB4D3D))
        tvRemove.paint.isFakeBoldText = true
        // The label is placed left of tvRight and centered vertically; the 20 right margin is in
        // pixels, not dp.
        layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        layoutParams.addRule(LEFT_OF, R.id.tvRight)
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.rightMargin = 20
        binding.includeToolbar.rlToolbar.addView(tvRemove, layoutParams)
        tvRemove.setOnClickListener {
            removeDialogShow.value = true
        }
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            saveData()
        }
        // toHexString of an opaque color gives eight digits with alpha first, so substring(2)
        // keeps RRGGBB. Example: 0xFFE00000 becomes "ffe00000" and then "#e00000".
        mSubBinding.csBar.setOnColorChangeListener { view, intColor, boolean ->
            val colorStr = Integer.toHexString(intColor)
            setColorStr("#${colorStr.substring(2)}")
        }
        mSubBinding.csSpeedBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress below minTime is raised to it, e.g. progress 2 gives time 4; the label
                // shows the clamped value.
                if (progress < minTime) {
                    time = minTime
                } else {
                    time = progress
                }
                mSubBinding.tvSpeed.text =
                    String.format(
                        string(R.string.colorful_mode_time),
                        time.toString()
                    )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        //监听触摸事件
        mSubBinding.layoutMatrix.touchListener = touchListener
        //设置拖动地图
        mSubBinding.ivDrag.setOnClickListener(onClickListener)
        mSubBinding.ivScaleDown.setOnClickListener(onClickListener)
        mSubBinding.ivScaleUp.setOnClickListener(onClickListener)
        mSubBinding.ivDraw.setOnClickListener(onClickListener)
        mSubBinding.ivClear.setOnClickListener(onClickListener)
        mSubBinding.ivClearAll.setOnClickListener(onClickListener)

        // These callbacks keep scaleNum and the save button state in step with changes made inside
        // the matrix view.
        mSubBinding.viewDiyMatrix.scaleNumCallback = scaleNumCallback
        mSubBinding.viewDiyMatrix.notifyActivityDataCallback = notifyActivityDataCallback
    }

    /**
     * Records gesture state in layoutMatrix before normal dispatch, so the container has start
     * points and pointer ids when it handles the same event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches whose y is at or beyond layoutMatrix's height skip the bookkeeping and are
        // dispatched directly.
        if (ev.y >= mSubBinding.layoutMatrix.height) {
            return super.dispatchTouchEvent(ev)
        }
        val action = ev.action
        val actionCode = action and MotionEvent.ACTION_MASK
        when (actionCode) {
            MotionEvent.ACTION_DOWN -> {
                val actionIndex = ev.actionIndex
                // The start point is stored relative to layoutMatrix's left and top edges.
                val index: Int = ev.findPointerIndex(if (actionIndex == -1) 0 else actionIndex)
                if (index != -1) {
                    mSubBinding.layoutMatrix.translateStartPoint[0] =
                        ev.getX(index).toDouble() - mSubBinding.layoutMatrix.left
                    mSubBinding.layoutMatrix.translateStartPoint[1] =
                        ev.getY(index).toDouble() - mSubBinding.layoutMatrix.top
                }
                // MotionEvent.ACTION_DOWN is 0, so this stores the id of pointer index 0.
                mSubBinding.layoutMatrix.mActivePointerId =
                    ev.getPointerId(MotionEvent.ACTION_DOWN)
                mSubBinding.layoutMatrix.isSetDown = true
            }
            //多点触控
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the gesture into a pinch: both the zoom center and the pan
                // start move to the midpoint of the pointers.
                mSubBinding.layoutMatrix.isMultiTouch = true

                val zoomCenter: DoubleArray =
                    mSubBinding.layoutMatrix.calculateCenter(ev)
                mSubBinding.layoutMatrix.zoomCenterPoint[0] = zoomCenter[0]
                mSubBinding.layoutMatrix.zoomCenterPoint[1] = zoomCenter[1]
                mSubBinding.layoutMatrix.translateStartPoint[0] = zoomCenter[0]
                mSubBinding.layoutMatrix.translateStartPoint[1] = zoomCenter[1]

                // The initial finger spacing is the baseline from which later zoom distance
                // changes are measured.
                mSubBinding.layoutMatrix.lastDistance =
                    mSubBinding.layoutMatrix.spacing(ev)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, the pan restarts from the remaining active pointer, if it
                // is still in the event, so the grid does not jump.
                mSubBinding.layoutMatrix.isMultiTouch = false

                val xIndex = ev.findPointerIndex(mSubBinding.layoutMatrix.mActivePointerId)
                val yIndex = ev.findPointerIndex(mSubBinding.layoutMatrix.mActivePointerId)

                // 以仍按下的活动触摸点更新移动起点
                if (xIndex != -1 && yIndex != -1) {
                    mSubBinding.layoutMatrix.translateStartPoint[0] = ev.getX(xIndex).toDouble()
                    mSubBinding.layoutMatrix.translateStartPoint[1] = ev.getY(yIndex).toDouble()
                }
            }
            // Only the last finger lifting clears isSetDown.
            MotionEvent.ACTION_UP -> mSubBinding.layoutMatrix.isSetDown = false
            else -> {}
        }
        Log.d(TAG, "dispatchTouchEvent: 1")
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the save button color whenever the screen returns.
        setSaveTextColor()
    }

    /**
     * 缩放后移动矩阵中心位置
     * */
    fun calculateMoveCenter(centerPointX: Double, centerPointY: Double) {
        // Pulls the grid back after a zoom when the pinch center lies too far out. The limit is
        // half the scaled view size plus a scale * 300 term, plus the layout size minus 500 on the
        // positive side or minus 500 alone on the negative side.
        val horizontalLimit =
            (mSubBinding.viewDiyMatrix.viewWidth * scaleNum / 2)

        val horizontalMapLimit = mSubBinding.layoutMatrix.width - 500
        val verticalLimit =
            (mSubBinding.viewDiyMatrix.viewHeight * scaleNum / 2)
        val verticalMapLimit = mSubBinding.layoutMatrix.height - 500
        // Example: view width 960, scale 2 and layout width 1080 give a positive limit of 960 +
        // 580 + 600 = 2140 and a negative limit of 960 - 500 + 600 = 1060. dx changes only when
        // the center lies beyond the limit.
        if (centerPointX > 0) {
            if (abs(centerPointX) > horizontalLimit + horizontalMapLimit + (scaleNum * 300)) {
                dx = horizontalLimit + horizontalMapLimit + (scaleNum * 300)
                mSubBinding.viewDiyMatrix.translationX = dx
            }
        } else {
            if (abs(centerPointX) > horizontalLimit - 500 + (scaleNum * 300)
            ) {
                dx = -(horizontalLimit - 500 + (scaleNum * 300))
                mSubBinding.viewDiyMatrix.translationX = dx
            }
        }
        if (centerPointY > 0) {
            if (abs(centerPointY) > verticalLimit + verticalMapLimit + (scaleNum * 300)) {
                dy = verticalLimit + verticalMapLimit + (scaleNum * 300)
                mSubBinding.viewDiyMatrix.translationY = dy
            }
        } else {
            if (abs(centerPointY) > verticalLimit - 500 + (scaleNum * 300)) {
                dy = -(verticalLimit - 500 + (scaleNum * 300))
                mSubBinding.viewDiyMatrix.translationY = dy
            }
        }


    }

    /**
     * 删除数据
     * */
    fun removeData() {
        // The launching intent is reused as the result intent, so its existing extras go back with
        // it.
        val data = intent
        Log.i(
            localClassName,
            "removeData:  "
        )
        data.putExtra("operate", "remove")
        data.putExtra("index", currentIndex)
        // -1 is Activity.RESULT_OK; the caller tells remove apart from add and save through the
        // "operate" extra.
        setResult(-1, data)
        // finish runs 50 ms after the result is set, on a Handler created on this thread.
        Handler().postDelayed({
            finish()

        }, 50)
    }


    /**
     * 清空数据
     * */
    private fun clearData() {
        // Builds one empty entry per cell, e.g. 20 * 20 = 400 for a single lamp or 60 * 20 = 1200
        // for three linked lamps. The device grid is cleared as well.
        val list: ArrayList<String> = arrayListOf()
        for (i in 0 until mSubBinding.viewDiyMatrix.ROW * mSubBinding.viewDiyMatrix.COLUMN) {
            list.add("")
        }
        mSubBinding.viewDiyMatrix.drawItem(list)
        CurtainLampDiyMatrixBlePresent.getInstance().sendClearAllCmdToBle()
    }

    private fun saveData() {
        // A static pattern with every cell empty is not saved, matching the grey save button;
        // dynamic patterns are always saved.
        if (isStaticItem) {
            if (!dataIsNull()) {
                saveDataAndReturn()
            }
        } else {
            saveDataAndReturn()
        }
    }

    /**
     * 判断保存按钮是否为灰色
     * */
    private fun setSaveTextColor() {
        // Only static items change the button color; for dynamic items it stays as set elsewhere.
        if (isStaticItem) {
            if (dataIsNull()) {
                binding.includeToolbar.tvRight.setTextColor(
                    resources.getColor(R.color.color_common_dark_gray)
                )
            } else {
                binding.includeToolbar.tvRight.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * 判断数据是否为空
     * */
    private fun dataIsNull(): Boolean {

        // Returns true when every cell is an empty string, including when the list has no cells at
        // all.
        for (item in mSubBinding.viewDiyMatrix.colorList) {
            if (item != "") return false
        }
        return true
    }

    /**
     * Static items are saved as a JSON list of cells; dynamic items are saved as DiyDynamicModel
     * JSON holding the current time and cells.
     */
    private fun saveDataAndReturn() {
        val data = intent
        val responseData: String = if (isStaticItem) {
            GsonUtil.gsonString(mSubBinding.viewDiyMatrix.colorList)!!
        } else {
            val dynamicModel = DiyDynamicModel(time, mSubBinding.viewDiyMatrix.colorList)
            GsonUtil.gsonString(dynamicModel)!!
        }
        // New patterns are reported as "add" without an index; existing ones as "save" with the
        // index read in setData.
        if (isAdd) {
            data.putExtra("operate", "add")
        } else {
            data.putExtra("operate", "save")
            data.putExtra("index", currentIndex)
        }
        data.putExtra("data", responseData)
        setResult(-1, data)
        Handler().postDelayed({
            finish()

        }, 50)
    }

    override fun onStop() {
        // Pending point commands are dropped whenever the screen stops, before the superclass
        // call.
        CurtainLampDiyMatrixBlePresent.getInstance().clearPointCmd()
        super.onStop()
    }
}
