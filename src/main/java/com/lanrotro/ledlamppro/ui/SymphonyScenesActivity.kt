/*
 * Lets the user build a new DIY light scene or edit a saved one. A mode tab switches between a
 * static node row (cvStatic) and a node row for every other mode (cvOther). The rainbow palette,
 * the colour blocks and the brightness slider recolour the selected node, and speed and gradient
 * controls apply only to some modes. A sticky EditSceneDIYEvent, delivered once initView registers
 * with EventBus, sets elkSceneDIY, and its setter loads the saved scene or the defaults. Most
 * colour changes pass through the selectColor setter, guided by the isChangeColor, isSetBrightness
 * and isSet flags, and getSceneDIY turns the screen state into the scene that preview sends and
 * save stores.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.zenviza.convertextlibrary.addLast
import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYGradient
import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYMode
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyAddScenesBinding
import com.lanrotro.ledlamppro.eventbus.EditSceneDIYEvent
import com.lanrotro.ledlamppro.model.BCPaletteColorBlockModel
import com.lanrotro.ledlamppro.model.SmallCircleModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessDragProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.ScrollableTextTabRow
import com.lanrotro.ledlamppro.ui.compose.components.SpeedDragProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorBFD0D9
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.currentAddSceneDIY
import com.lanrotro.ledlamppro.util.currentDIYNodeCount
import com.lanrotro.ledlamppro.util.currentRemoveSceneDIY
import com.lanrotro.ledlamppro.util.currentSceneDIYArray
import com.lanrotro.ledlamppro.util.isSupportLightStripDIY
import com.lanrotro.ledlamppro.util.sendSceneDIYMessage
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.dp as pxDp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.util.validName
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.findSceneNodeArray
import com.lanrotro.ledlamppro.util.sql.updateSceneDIY
import com.lanrotro.ledlamppro.view.CharLengthFilter
import com.lanrotro.ledlamppro.view.CircleView
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SymphonyScenesActivity :
    BaseToolbarsActivity<ActivitySymphonyAddScenesBinding>(R.layout.activity_symphony_add_scenes) {

    /**
     * The scene being edited, or null when adding. Only onEvent assigns it. A non-null value
     * copies uuid, name, mode, gradient and speed into the screen state and shows the name row.
     * Null resets mode, gradient and speed to 0, 0 and 100 and hides the name row.
     */
    internal var elkSceneDIY: ELKSceneDIY? = null
        private set(value) {
            value?.let {
                sceneUUID = it.uuid
                mSubBinding.etName.text = Editable.Factory.getInstance().newEditable(it.name)
                LEDSceneDIY(it).let { diy ->
                    curModeIndex.value = diy.mode.value
                    sceneModelIndex = diy.mode.value
                    curGradientIndex.value = diy.gradient.value
                    speedState.value = diy.speed
                    ledSceneDIY = diy
                    updateNameHidden(false)
                }
            } ?: run {
                curModeIndex.value = 0
                sceneModelIndex = 0
                curGradientIndex.value = 0
                speedState.value = 100
                updateNameHidden(true)
            }
            // The field must be stored before createSceneNodeModelArray runs, because that method
            // reads elkSceneDIY to choose between loading saved nodes and building default ones.
            field = value
            createSceneNodeModelArray()
        }

    /**
     * True when the palette, a colour block or the brightness slider set the colour. The
     * selectColor setter then writes the colour into the selected node. False when a node click
     * chose the colour, which only moves the palette.
     */
    var isChangeColor = false
    private set

    /**
     * Central colour sink. When isSetBrightness is true, brightness follows the colour's
     * lightness. For example, a lightness of 0.42 gives 42 on the slider. isSet is cleared first,
     * so the brightness setter does not rescale the colour again and start a loop.
     */
    var selectColor: Int = 0
        set(value) {
            field = value
            if (isSetBrightness) {
                isSet = false
                brightness = (ColorUtils.lightnessOfColor(value) * 100).toInt()
                brightnessState.value = brightness
            }
            // The colour goes either into the selected node (isChangeColor) or, at full 100
            // strength, onto the palette marker.
            if (isChangeColor) updateNodeColor() else mSubBinding.rrpView.setColorfulDefaultColor(ColorUtils.newColor(100.0f, value))
            selectColorSetColor()
        }

    private var ledSceneDIY: LEDSceneDIY? = null

    /**
     * A random id for a new scene; the elkSceneDIY setter replaces it with the saved uuid, so
     * saving an edit keeps the same identity.
     */
    private var sceneUUID: String = UUID.randomUUID().toString()
    private var nodeCount = 15
        get() {
            return if (isSupportLightStripDIY()) {
                field
            } else {
                currentDIYNodeCount()
            }
        }
    private var sectionCount = 1
    private var spanCount = 4
    /**
     * Height of each colour-block cell in initColorBlock; spanCount sets the number of grid
     * columns.
     */
    private var itemBlockHeight = 60.pxDp

    val speedState = MutableStateFlow(100)
    val isShowSpeed = MutableStateFlow(true)

    val isShowGradient = MutableStateFlow(false)
    val curGradientIndex = MutableStateFlow(0)
    val removeDialogShow = MutableStateFlow(false)

    val curModeIndex = MutableStateFlow(0)
    /**
     * 0 is the static mode and any other value is one of the other modes. -1 means nothing is
     * chosen yet, and the setter ignores it, so assigning -1 never triggers a page update.
     */
    private var sceneModelIndex = -1
        set(value) {
            if (value != -1) {
                field = value
                updatePageHidden()
            }
        }

    val brightnessState = MutableStateFlow(0)
    var brightness = 0
        /**
         * The slider can never reach 0: values are raised to at least 1. When isSet is true and a
         * colour exists, the colour is rebuilt at the new strength. For example, 50 gives
         * newColor(0.5f, selectColor). The field is stored after that rebuild.
         */
        internal set(value) {
            val gValue = value.coerceAtLeast(1)
            if (isSet && selectColor != 0) {
                selectColor = ColorUtils.newColor(gValue / 100.0f, selectColor)
            }
            field = gValue
        }
    /**
     * When true, the next selectColor assignment also moves the brightness slider to match the
     * colour.
     */
    var isSetBrightness = true // 是否设置亮度
    /**
     * Only the slider sets this to true. The selectColor setter clears it when it syncs
     * brightness.
     */
    var isSet = true


    /**
     * Colours the selected circle in whichever node row is visible for the current mode.
     */
    private fun updateNodeColor() {
        if (sceneModelIndex == 0) {
            mSubBinding.cvStatic.setSelectColor(selectColor)
        } else {
            mSubBinding.cvOther.setSelectColor(selectColor)
        }
    }

    /**
     * Falls back to white when no circle in the other-modes row is selected.
     */
    private fun getSelectOtherColor(): Int {
        return mSubBinding.cvOther.getCircleList().find { it.isSelect }?.color
            ?: Color.WHITE
    }

    private fun updateNameHidden(isHidden: Boolean) {
        mSubBinding.llName.visibility =
            if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * Remembers the last colour chosen in static mode, so switching back to that tab restores it.
     * It starts at -1 until a colour is chosen.
     */
    private var selectStaticColor = -1

    private fun selectColorSetColor() {
        if (sceneModelIndex == 0) {
            this.selectStaticColor = selectColor
        }
    }

    /**
     * When editing, only the row that matches the saved mode gets the stored nodes. The other row
     * gets default data, so switching tabs still shows something.
     */
    private fun createSceneNodeModelArray() {
        elkSceneDIY?.let { diy ->
            //编辑
            if (diy.mode == ELKSceneDIYMode.STATIC_MODE.value) {
                staticData(diy.id)
                otherData()
            } else {
                otherData(diy.id)
                staticData()
            }
        } ?: kotlin.run {
            //新增
            staticData()
            otherData()
        }
    }

    /**
     * Static mode hides speed. Gradient options appear only for modes other than 0, 1 and 2.
     */
    private fun updatePageHidden() {
        mSubBinding.llStatic.visibility =
            if (sceneModelIndex == 0) View.VISIBLE else View.GONE
        mSubBinding.llOther.visibility =
            if (sceneModelIndex == 0) View.GONE else View.VISIBLE
        isShowSpeed.value = sceneModelIndex != 0
        isShowGradient.value = sceneModelIndex !in listOf(0, 1, 2)
        whetherUpdateData()
    }

    /**
     * After a mode switch, the slider is resynced from the colour of the newly visible row. No
     * node is recoloured, because isChangeColor is false.
     */
    private fun whetherUpdateData() {
        isSetBrightness = true
        isChangeColor = false
        selectColor = if (sceneModelIndex == 0) selectStaticColor else getSelectOtherColor()
    }


    override fun initListener() {
        mSubBinding.tvAdd.setOnClickListener { addCircle() }
        mSubBinding.tvRemove.setOnClickListener { removeCircle() }


        // Only drags made by the user count. The colour is scaled by the current brightness, and
        // the slider keeps its value because isSetBrightness is false.
        mSubBinding.rrpView.setOnColorfulChangeListener(object : RainbowRingPalette.OnColorfulChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                if (fromUser) {
                    isChangeColor = true
                    isSetBrightness = false
                    val newColor = ColorUtils.newColor(brightness / 100.0f, color)
                    selectColor = newColor
                }
            }


        })
        binding.includeToolbar.tvRight.setOnClickListener {
            removeDialogShow.value = true
        }
        // Tapping a node makes its colour current without changing it. The palette moves to the
        // colour and the slider takes its lightness.
        mSubBinding.cvStatic.setOnCircleViewClickListener(object : CircleView.OnCircleViewClickListener {
            override fun onClickItem(bean: SmallCircleModel?) {
                bean?.let {
                    isChangeColor = false
                    isSetBrightness = true
                    selectColor = it.color
                }
            }
        })
        mSubBinding.cvOther.setOnCircleViewClickListener(object : CircleView.OnCircleViewClickListener {
            override fun onClickItem(bean: SmallCircleModel?) {
                bean?.let {
                    isChangeColor = false
                    isSetBrightness = true
                    selectColor = it.color
                }
            }
        })
    }

    /**
     * Sends a scene to the lamp without storing it. On light-strip devices, the node and section
     * counts come from the edited scene, or from the event values for a new one.
     */
    private fun previewDIY() {
        val sceneDIY = getSceneDIY()
        if (isSupportLightStripDIY()) {
            elkSceneDIY?.let {
                sceneDIY.nodeCount = it.nodeCount
                sceneDIY.sectionCount = it.sectionCount
            } ?: kotlin.run {
                sceneDIY.nodeCount = nodeCount
                sceneDIY.sectionCount = sectionCount
            }
        }
        BleTDManager.setSceneDIY(sceneDIY)
    }

    /**
     * An edit needs a non-empty name. A new scene asks for a name in a dialog, offering a
     * suggestion built from the mode's description and a counter. The counter is one more than the
     * number of saved scenes of that mode, so two existing ones give 3.
     */
    private fun saveDIY() {
        elkSceneDIY?.let {
            //编辑
            if (mSubBinding.etName.text.toString().isEmpty()) {
                DialogUtils.showDIYSaveFail()
            } else {
                saveDIY(getSceneDIY())
            }
        } ?: kotlin.run {
            //新增
            val sceneDIY = getSceneDIY()
            var typeCount = 1
            currentSceneDIYArray().forEach {
                if (it.mode == sceneDIY.mode.value) {
                    typeCount++
                }
            }
            val name =
                ELKSceneDIYMode.fromValueDescription(sceneDIY.mode).addLast(typeCount.toString())
            DialogUtils.showSaveSceneDIYName(name) {
                // An empty name from the dialog fails the save; otherwise the name passes through
                // validName.
                if (it.isNotEmpty()) {
                    sceneDIY.name = it.validName
                    saveDIY(sceneDIY)
                } else {
                    DialogUtils.showDIYSaveFail()
                }
            }
        }
    }

    /**
     * Updates the stored scene when editing, or adds it when new. It then applies the scene to the
     * lamp, broadcasts the change and closes the screen. The counts are copied first, as in
     * previewDIY.
     */
    private fun saveDIY(sceneDIY: LEDSceneDIY) {
        elkSceneDIY?.let {
            if (isSupportLightStripDIY()) {
                sceneDIY.nodeCount = it.nodeCount
                sceneDIY.sectionCount = it.sectionCount
            }
            updateSceneDIY(it, sceneDIY)
        } ?: kotlin.run {
            if (isSupportLightStripDIY()) {
                sceneDIY.nodeCount = nodeCount
                sceneDIY.sectionCount = sectionCount
            }
            currentAddSceneDIY(sceneDIY)
        }

        BleTDManager.setSceneDIY(sceneDIY)
        sendSceneDIYMessage()
        finish()
    }

    /**
     * Builds the scene from the current screen state: name, uuid, mode, gradient index, speed and
     * one node per circle. The nodes come from cvStatic for the static mode and from cvOther for
     * all other modes.
     */
    private fun getSceneDIY(): LEDSceneDIY {
        val name = mSubBinding.etName.text.toString().validName
        val sceneDIY = LEDSceneDIY(sceneUUID, name)
        val sceneModes = ELKSceneDIYMode.fromValue(sceneModelIndex)
        sceneDIY.mode = sceneModes
        sceneDIY.gradient = ELKSceneDIYGradient.fromValue(curGradientIndex.value)
        sceneDIY.speed = speedState.value
        when (sceneModes) {
            ELKSceneDIYMode.STATIC_MODE -> {
                mSubBinding.cvStatic.getCircleList().forEach {
                    val node = LEDSceneNode(it.color)
                    sceneDIY.nodeArray.add(node)
                }
            }

            else -> {
                mSubBinding.cvOther.getCircleList().forEach {
                    val node = LEDSceneNode(it.color)
                    sceneDIY.nodeArray.add(node)
                }
            }
        }

        return sceneDIY
    }

    private fun removeCircle() {
        // 移除圆点
        mSubBinding.cvOther.removeItem()
    }

    private fun addCircle() {
        // 添加圆点
        mSubBinding.cvOther.addItem()
    }

    override fun initData() {
        super.initData()
    }

    /**
     * With the default id of -1, fills the static row with nodeCount random colours. Otherwise it
     * loads the stored nodes for that scene id.
     */
    private fun staticData(id: Long = -1) {
        mSubBinding.cvStatic.setShowLine(true)
        val data = arrayListOf<SmallCircleModel>()
        if (id == -1L) {
            (1..nodeCount).forEach {
                data.add(SmallCircleModel(LPBleHelper.randomNextColor(), false))
            }
        } else {
            findSceneNodeArray(id).forEach {
                data.add(SmallCircleModel(it.color, false))
            }
        }
        mSubBinding.cvStatic.setData(data)
    }

    /**
     * Unlike the static row, the default for this row comes from the view itself rather than from
     * nodeCount.
     */
    private fun otherData(id: Long = -1) {
        mSubBinding.cvOther.setShowLine(false)
        val data = arrayListOf<SmallCircleModel>()
        if (id == -1L) {
            mSubBinding.cvOther.setNormalNoLineData()
        } else {
            findSceneNodeArray(id).forEach {
                data.add(SmallCircleModel(it.color, false))
            }
            mSubBinding.cvOther.setNoLineCustomData(data)
        }
    }

    override fun initView() {
        super.initView()

        // Registering here delivers any sticky EditSceneDIYEvent at once, which fills in the
        // screen for edit or add.
        EventBus.getDefault().register(this)
        initAttr()

        initColorBlock()

        mSubBinding.tabRowCompose.setContent {
            ProTheme {

                // The remove confirmation shows while removeDialogShow is true. Only the toolbar's
                // right button sets it, and that button is visible only when editing.
                if (removeDialogShow.collectAsState().value) {
                    Dialog(
                        onDismissRequest = {
                            removeDialogShow.value = false
                        }
                    ) {
                        MessageDialog(
                            title = stringResource(id = R.string.ps_prompt),
                            content = stringResource(id = R.string.string_diy_want_to_remove_this_scene),
                            cancel = {
                                removeDialogShow.value = false
                            }) {
                            // Confirming removes the stored scene, broadcasts the change and
                            // closes. The let does nothing when adding.
                            elkSceneDIY?.let {
                                currentRemoveSceneDIY(it)
                                sendSceneDIYMessage()
                                finish()
                            }
                        }
                    }
                }
            }

            val list = remember {
                drawables(R.array.add_scenes_item_name_array).toList()
            }
            ProTheme {
                ScrollableTextTabRow(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    selectedTab = curModeIndex.collectAsState().value,
                    tabList = list,
                ) {
                    // Both are set: curModeIndex drives the tab highlight, while sceneModelIndex
                    // switches the pages through its setter.
                    curModeIndex.value = it
                    sceneModelIndex = it
                }
            }
        }

        mSubBinding.progressBarCompose.setContent {
            ProTheme {
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(14.dp))
                    // Slider changes mark the colour as user-driven, so brightness rescales the
                    // selected colour and recolours the selected node, while the slider itself is
                    // not moved back.
                    BrightnessDragProgressBar(
                        progress = brightnessState.collectAsState().value,
                        onProgressChange = { changeValue ->
                            isChangeColor = true
                            isSetBrightness = false
                            isSet = true
                            brightness = changeValue
                            brightnessState.value = brightness
                        },
                    )

                    if (isShowSpeed.collectAsState().value) {
                        Spacer(modifier = Modifier.height(24.dp))
                        SpeedDragProgressBar(
                            progress = speedState.collectAsState().value,
                            onProgressChange = { changeValue ->
                                speedState.value = changeValue
                            }
                        )
                    }
                    if (isShowGradient.collectAsState().value) {
                        // Each pair links a label to the index stored in curGradientIndex, which
                        // getSceneDIY turns into the scene's gradient.
                        val list = remember {
                            mutableStateListOf(
                                R.string.string_diy_none to 0,
                                R.string.string_diy_dark_light_dark to 1,
                                R.string.string_diy_light_dark to 2,
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        SYMicModeButton(
                            modeList = list,
                            selectedIndex = curGradientIndex.collectAsState().value,
                        ) {
                            curGradientIndex.value = it
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        mSubBinding.bottomButtonCompose.setContent {
            ProTheme {
                BottomButton()
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
    }

    /**
     * Preview and save buttons side by side. Preview only sends the scene; save stores it and ends
     * the screen.
     */
    @Composable
    fun BottomButton(modifier: Modifier = Modifier) {
        val brush = ProTheme.colors.selectedItemBrush
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly, // 按钮之间平均分配空间
            verticalAlignment = Alignment.Top
        ) {
            // 预览按钮
            Box(
                modifier = Modifier
                    .width(80.dp) // 按钮宽度
                    .height(32.dp) // 按钮高度
                    .clip(CircleShape) // 圆角
                    .background(brush) // 按钮背景色
                    .clickable { previewDIY() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.string_diy_preview),
                    color = colorBFD0D9,
                    fontSize = 12.sp
                )
            }

            // 保存按钮
            Box(
                modifier = Modifier
                    .width(80.dp) // 按钮宽度
                    .height(32.dp) // 按钮高度
                    .clip(CircleShape) // 圆角
                    .background(brush) // 按钮背景色
                    .clickable { saveDIY() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.string_diy_save),
                    color = colorBFD0D9,
                    fontSize = 12.sp
                )
            }
        }
    }


    /**
     * A grid of preset colour cells, each one phone width divided by spanCount wide and
     * itemBlockHeight tall.
     */
    private fun initColorBlock() {
        mSubBinding.rvColorBlock.grid(spanCount).setup {
            addType<BCPaletteColorBlockModel>(R.layout.item_common_palette_color_block)
            onCreate {
                val itemView =
                    (findView(R.id.rl_item) as RelativeLayout)
                val width = getPhoneWidth() / spanCount
                itemView.apply {
                    layoutParams = layoutParams.apply {
                        this.width = width
                        this.height = itemBlockHeight
                    }
                }
            }
            onBind {
                val model = getModel<BCPaletteColorBlockModel>()
                val rlAdd = (findView(R.id.rl_add) as RelativeLayout)
                val ivDiy = (findView(R.id.iv_color) as ImageView)
                val ivAdd = (findView(R.id.iv_add) as ImageView)
                val view = (findView(R.id.view) as View)

                // The gradient border view is shown only on the selected cell.
                view.run {
                    visibility = if (model.isSelect) View.VISIBLE else View.GONE
                    background = GradientBorderBuilder()
                        .setBorderColors(
                            intArrayOf(
                                requireActivity().getResourceData(R.attr.selectStartColor),
                                requireActivity().getResourceData(R.attr.selectEndColor)
                            )
                        )
                        .setBorderAngle(3)
                        .setBorderWidth(2f.pxDp)
                        .setRadius(25f.pxDp).build()
                }
                // A cell with a colour shows that colour. A cell without one shows the add icon
                // instead.
                model.color?.let {
                    ivDiy.run {
                        (background as GradientDrawable).setColor(it)
                        visibility = View.VISIBLE
                        rlAdd.visibility = View.GONE
                    }
                } ?: kotlin.run {
                    rlAdd.visibility = View.VISIBLE
                    ivDiy.visibility = View.GONE
                }
                ivAdd.setColorFilter(LPBleHelper.navigationCommonImageColor())
            }

            // Makes the tapped cell the only selected one and applies its colour at the current
            // brightness. The assignment happens within the loop step for the selected cell, while
            // isChangeColor is still true, so the selected node is recoloured at that moment.
            onFastClick(R.id.rl_item) {
                models?.forEachIndexed { index, any ->
                    val model = (any as BCPaletteColorBlockModel)
                    model.isSelect = index == layoutPosition
                    isChangeColor = false
                    if (model.isSelect) {
                        model.color?.let {
                            isChangeColor = true
                            isSetBrightness = false
                            selectColor = ColorUtils.newColor(brightness / 100.0f, it)
                        }
                    }

                }
                notifyDataSetChanged()
            }
        }.models = data()
    }

    /**
     * Four preset cells, none selected at first, all with a colour.
     */
    private fun data(): List<BCPaletteColorBlockModel> {
        return arrayListOf<BCPaletteColorBlockModel>().apply {
            add(BCPaletteColorBlockModel(false, Color.RED))
            add(BCPaletteColorBlockModel(false, Color.GREEN))
            add(BCPaletteColorBlockModel(false, Color.BLUE))
            add(BCPaletteColorBlockModel(false, Color.WHITE))
        }
    }

    private fun initAttr() {
        mSubBinding.etName.filters = arrayOf(CharLengthFilter())
    }

    /**
     * The red remove button appears in the toolbar only while a scene is being edited.
     */
    override fun initControlColor() {
        super.initControlColor()
        val normalColor = LPBleHelper.normalColor()
        mSubBinding.tvName.setTextColor(normalColor)
        mSubBinding.etName.setTextColor(normalColor)
        elkSceneDIY?.let {
            binding.includeToolbar.tvRight.visibility = View.VISIBLE
            binding.includeToolbar.tvRight.setBackgroundColor(color(android.R.color.transparent))
            binding.includeToolbar.tvRight.text = string(R.string.home_dialog_remove)
            binding.includeToolbar.tvRight.setTextColor(color(R.color.color_red))
        }
    }


    /**
     * Counts are stored before elkSceneDIY, because its setter builds the static row from
     * nodeCount. The sticky event is removed afterwards, so a later registration does not receive
     * it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(editSceneDIYEvent: EditSceneDIYEvent) {
        nodeCount = editSceneDIYEvent.nodeCount
        sectionCount = editSceneDIYEvent.sectionCount
        elkSceneDIY = editSceneDIYEvent.sceneDIY
        updateNavigationTitle()
        EventBus.getDefault().removeStickyEvent(editSceneDIYEvent)
    }

    /**
     * The title depends on whether a scene is being edited, which is why onEvent refreshes it
     * after setting elkSceneDIY.
     */
    override fun navigationTitle(): String {
        return elkSceneDIY?.let {
            string(R.string.string_diy_edit)
        } ?: kotlin.run {
            string(R.string.string_diy_add_scene)
        }
    }

    /**
     * Pairs with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }
}
