/*
 * Screen for creating or editing a DIY lighting scene. The user picks a mode tab, paints colors
 * onto a row of lamp beads and sets speed, brightness and gradient, and each finished change is
 * sent through BleTDManager.setOD31SceneDIY. A sticky EditSceneDIYEvent carries the scene to edit,
 * or null for a new one. The elkSceneDIY setter copies that scene into the MutableStateFlow fields
 * that the Compose panels collect, then rebuilds the color lists. The lamp bead editor holds the
 * working colors; getSceneDIY reads them back with the other settings, and saving writes the scene
 * on Dispatchers.IO, sends it, posts AddSceneDIYSuccessEvent and finishes. Undo and redo keep
 * snapshots of the bead colors in two deques.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.zenviza.convertextlibrary.addLast
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyNewDiyScenesBinding
import com.lanrotro.ledlamppro.eventbus.EditSceneDIYEvent
import com.lanrotro.ledlamppro.model.BCPaletteColorBlockModel
import com.lanrotro.ledlamppro.model.SmallCircleModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessDragProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SpeedDragProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SymphonyDiyEditToolBar
import com.lanrotro.ledlamppro.ui.compose.components.SymphonyDiyPaintTool
import com.lanrotro.ledlamppro.ui.compose.components.ScrollableTextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.isEnhancedSceneDIY as bleIsEnhancedSceneDIY
import com.lanrotro.ledlamppro.util.isSupportLightStripDIY as bleIsSupportLightStripDIY
import com.lanrotro.ledlamppro.util.currentDIYNodeCount
import com.lanrotro.ledlamppro.util.currentRemoveSceneDIY
import com.lanrotro.ledlamppro.util.currentSceneDIYArray
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.dp as dpToPx
import com.lanrotro.ledlamppro.util.getValidName
import com.lanrotro.ledlamppro.util.isOD31
import com.lanrotro.ledlamppro.util.sendSceneDIYMessage
import com.lanrotro.ledlamppro.util.currentAddSceneDIY
import com.lanrotro.ledlamppro.util.sql.findSceneNodeArray
import com.lanrotro.ledlamppro.util.sql.updateSceneDIY
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.CharLengthFilter
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import java.util.ArrayDeque
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * binding gives the shared toolbar (tvRight removes, ivRight saves) and mSubBinding gives this
 * page's views, so every setter below that touches mSubBinding needs the layout to be inflated
 * first.
 */
class SymphonyNewDiyScenesActivity :
    BaseToolbarsActivity<ActivitySymphonyNewDiyScenesBinding>(R.layout.activity_symphony_new_diy_scenes) {
    /**
     * A new scene keeps this random id. Editing replaces it with the stored uuid, so getSceneDIY
     * builds a scene with the same id that updateSceneDIY then writes.
     */
    private var sceneUUID: String = UUID.randomUUID().toString()
    /**
     * nodeCount and sectionCount come only from EditSceneDIYEvent. They are copied into the saved
     * scene only when light-strip DIY is supported.
     */
    private var nodeCount: Int = 15
    private var sectionCount: Int = 1

    /**
     * Matches the block count from data(): 5 blocks with black, otherwise 4, so the palette always
     * fits in one grid row.
     */
    private val spanCount get() = if (needShowBlackColor) 5 else 4
    private val isSupportLightStripDIY get() = bleIsSupportLightStripDIY()
    private val isEnhancedSceneDIY get() = bleIsEnhancedSceneDIY()
    /**
     * Read against sceneModelIndex at the moment initColorBlock runs. Because each mode change
     * reruns initColorBlock, the black block appears and disappears with the mode.
     */
    private val needShowBlackColor
        get() = isEnhancedSceneDIY && intArrayOf(
            AppConstant.ELKSceneDIYMode.STATIC_MODE.value,
            AppConstant.ELKSceneDIYMode.forwardChasingLight.value,
            AppConstant.ELKSceneDIYMode.reverseChasingLight.value
        ).contains(sceneModelIndex)

    /**
     * Non-null copies name, mode, gradient, speed and brightness and shows the name row. Null
     * resets to mode 0, gradient 0, speed 100 and brightness 100 and hides it. Assigning
     * sceneModelIndex here already runs updatePageHidden, so the page switches mode before the
     * node lists are rebuilt.
     */
    private var elkSceneDIY: ELKSceneDIY? = null
        set(value) {
            if (value != null) {
                sceneUUID = value.uuid
                mSubBinding.etName.setText(Editable.Factory.getInstance().newEditable(value.name))
                val sceneDIY = LEDSceneDIY(value)
                curModeIndex.value = sceneDIY.mode.value
                sceneModelIndex = sceneDIY.mode.value
                curGradientIndex.value = sceneDIY.gradient.value
                speedState.value = sceneDIY.speed
                // Goes through the clamping setter first, so a stored brightness of 0 reaches
                // brightnessState as 1.
                brightness = sceneDIY.brightness
                brightnessState.value = brightness
                updateNameHidden(false)
            } else {
                curModeIndex.value = 0
                sceneModelIndex = 0
                curGradientIndex.value = 0
                speedState.value = 100
                brightness = 100
                brightnessState.value = brightness
                updateNameHidden(true)
            }

            // The field must be stored before createSceneNodeModelArray, which reads elkSceneDIY
            // to decide whether saved nodes are loaded.
            field = value

            createSceneNodeModelArray()
        }
    /**
     * When true, the selectColor setter feeds the color to the lamp editor brush. When false, it
     * only moves the ring palette's default color.
     */
    private var isChangeColor: Boolean = false
    /**
     * Set by a tab click so that the next updatePageHidden skips whetherUpdateData exactly once
     * and keeps the current selectColor. It is cleared on that same call.
     */
    private var preservePaletteOnModeChange: Boolean = false
    /**
     * Mirror of the bead colors in editor order, kept in step by onColorsChanged and
     * restoreColorSnapshot.
     */
    private val staticColorList = mutableListOf<SmallCircleModel>()
    /**
     * Colors for non-static modes. Exactly one entry is normally marked selected, and
     * selectOtherColor reads it.
     */
    private val otherColorList = mutableListOf<SmallCircleModel>()
    private val speedState = MutableStateFlow(100)
    private val isShowSpeed = MutableStateFlow(true)
    private val isShowGradient = MutableStateFlow(false)
    private val curGradientIndex = MutableStateFlow(0)
    private val removeDialogShow = MutableStateFlow(false)
    private val canUndoState = MutableStateFlow(false)
    private val canRedoState = MutableStateFlow(false)
    private val paintToolState = MutableStateFlow(SymphonyDiyPaintTool.BRUSH)
    /**
     * Each entry is a full list of bead colors, with the newest at the end. recordColorOperation
     * pushes to undoColorStack, and undo and redo move the current state between the two deques.
     */
    private val undoColorStack = ArrayDeque<List<Int>>()
    private val redoColorStack = ArrayDeque<List<Int>>()
    private val curModeIndex = MutableStateFlow(0)
    /**
     * -1 means no mode has been chosen yet. The setter ignores -1, so the value never returns to
     * it, and every other assignment, even a repeat of the same value, reruns updatePageHidden.
     */
    private var sceneModelIndex: Int = -1
        set(value) {
            if (value != -1) {
                field = value
                updatePageHidden()
            }
        }
    private val brightnessState = MutableStateFlow(100)
    /**
     * Only the lower bound is enforced: 0 or -5 become 1, and larger values are stored unchanged.
     */
    private var brightness: Int = 100
        set(value) {
            if (value < 1) {
                field = 1
            } else {
                field = value
            }
        }

    /**
     * Last color chosen while in mode 0. whetherUpdateData restores it when the page returns to
     * mode 0.
     */
    private var selectStaticColor = Color.RED
    /**
     * selectColorSetColor runs last in the setter, so a color picked in mode 0 is remembered even
     * when it went to the editor brush.
     */
    var selectColor: Int = Color.RED
        set(value) {
            field = value
            if (isChangeColor) {
                updateNodeColor()
            } else {
                mSubBinding.rrpView.setColorfulDefaultColor(value)
            }
            selectColorSetColor()
        }

    /**
     * Main-looper handler, used only to delay removal of the sticky event.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Falls back to red when no entry is selected, for example after otherData loaded an empty
     * node list.
     */
    private val selectOtherColor
        get() = otherColorList.find { it.isSelect }?.color ?: Color.RED

    /**
     * Only changes the color the editor paints with. Beads that are already painted keep their
     * colors.
     */
    private fun updateNodeColor() {
        updateLampEditorTool()
    }

    private fun updateNameHidden(isHidden: Boolean) {
        mSubBinding.llName.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * Speed is hidden only in mode 0. The gradient selector shows for modes outside the list, for
     * example mode 3 or 4, and stays hidden for mode 5. initColorBlock then rebuilds the palette
     * so the span and black block follow the new mode.
     */
    private fun updatePageHidden() {
        isShowSpeed.value = sceneModelIndex != 0
        isShowGradient.value = !listOf(0, 1, 2, 5, 6, 7, 8, 9, 10).contains(sceneModelIndex)

        if (preservePaletteOnModeChange) {
            preservePaletteOnModeChange = false
        } else {
            whetherUpdateData()
        }

        initColorBlock()
    }

    /**
     * isChangeColor is cleared before assigning selectColor, so the setter recolors only the ring,
     * not the editor brush. In mode 0 this restores selectStaticColor; otherwise it picks the
     * selected entry of otherColorList.
     */
    private fun whetherUpdateData() {
        isChangeColor = false
        selectColor = if (sceneModelIndex == 0) {
            selectStaticColor
        } else {
            //其他
            selectOtherColor
        }
    }

    /**
     * Only user-driven ring changes are taken. Setting isChangeColor first makes the selectColor
     * setter update the editor brush.
     */
    override fun initListener() {
        mSubBinding.rrpView.setOnColorfulChangeListener(object : RainbowRingPalette.OnColorfulChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                if (fromUser) {
                    isChangeColor = true
                    selectColor = color
                }
            }
        })

        // tvRight is made visible only when an existing scene is edited (see initControlColor).
        // Here it just opens the confirmation dialog.
        binding.includeToolbar.tvRight.setOnClickListener {
            removeDialogShow.value = true
        }

        binding.includeToolbar.ivRight.setOnClickListener {
            saveDIY()
        }
    }

    private fun selectColorSetColor() {
        if (sceneModelIndex == 0) {
            selectStaticColor = selectColor
        }
    }

    /**
     * A new scene asks for a name, offering a default made from the mode name and a counter. An
     * existing scene saves straight away but rejects an empty name field.
     */
    private fun saveDIY() {
        val sceneDIY = elkSceneDIY

        if (sceneDIY == null) {
            //添加

            val scene = getSceneDIY()
            // suffix starts at 1 and counts saved scenes of the same mode. With two such scenes,
            // suffix is 3 and becomes the end of the default name.
            var suffix = 1

            currentSceneDIYArray().forEach {
                if (it.mode == scene.mode.value) {
                    suffix++
                }
            }

            // On isOD31 devices, mode values 5 and 6 take their own strings, and every other mode
            // uses the description from ELKSceneDIYMode.
            val modeName: String = if (isOD31()) {
                when (scene.mode.value) {
                    5 -> string(R.string.string_diy_forward_stack)
                    6 -> string(R.string.string_diy_reverse_stack)
                    else -> AppConstant.ELKSceneDIYMode.fromValueDescription(scene.mode)
                }
            } else {
                AppConstant.ELKSceneDIYMode.fromValueDescription(scene.mode)
            }
            val defaultName = modeName.addLast(suffix.toString())

            // An empty answer shows the save-failure dialog. Otherwise the name is passed through
            // getValidName and the scene is stored.
            DialogUtils.showSaveSceneDIYName(defaultName) {
                if (it.isNotEmpty()) {
                    scene.name = it.getValidName()
                    saveDIY(scene)
                } else {
                    DialogUtils.showDIYSaveFail()
                }
            }
        } else {
            if (mSubBinding.etName.text.toString().isEmpty()) {
                DialogUtils.showDIYSaveFail()
                return
            }

            //修改
            saveDIY(getSceneDIY())
        }
    }

    /**
     * The two toolbar buttons are disabled before the coroutine starts, so a second save or remove
     * cannot start while the write is pending. On success the activity finishes, and the buttons
     * are not re-enabled.
     */
    private fun saveDIY(sceneDIY: LEDSceneDIY) {
        if (isSupportLightStripDIY) {
            sceneDIY.nodeCount = nodeCount
            sceneDIY.sectionCount = sectionCount
        }

        // Captured before launching, so the choice between update and add is fixed at the moment
        // of the call.
        val curDIY = elkSceneDIY

        binding.includeToolbar.ivRight.isEnabled = false
        binding.includeToolbar.tvRight.isEnabled = false

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (curDIY != null) {
                    updateSceneDIY(curDIY, sceneDIY)
                } else {
                    currentAddSceneDIY(sceneDIY)
                }
            }

            // Runs after the IO block returns, back on lifecycleScope's main dispatcher, so the
            // stored scene list is already written.
            sendSceneDIYMessage()

            // Posted as sticky so that a screen registering after this one finishes still receives
            // the new uuid.
            EventBus.getDefault().postSticky(AddSceneDIYSuccessEvent(sceneDIY.uuid))

            finish()
        }
    }

    /**
     * Builds a fresh LEDSceneDIY on every call from the current state. Each bead color in the
     * editor becomes one LEDSceneNode, in editor order. Brightness comes from brightnessState,
     * which already holds the clamped value.
     */
    private fun getSceneDIY(): LEDSceneDIY = LEDSceneDIY(
        sceneUUID,
        mSubBinding.etName.text.toString().getValidName()
    ).apply {
        mode = AppConstant.ELKSceneDIYMode.fromValue(sceneModelIndex)
        gradient = AppConstant.ELKSceneDIYGradient.fromValue(curGradientIndex.value)
        speed = speedState.value
        brightness = brightnessState.value

        mSubBinding.lampBeadEditor.getColors().forEach {
            nodeArray.add(LEDSceneNode(it))
        }
    }

    /**
     * With id -1, fills currentDIYNodeCount black beads; otherwise it loads the saved nodes for
     * that id. The editor sync then pads or cuts the list to the node count, so with 15 beads and
     * 10 saved nodes the last 5 show black.
     */
    private fun staticData(id: Long = -1L) {
        val list = mutableListOf<SmallCircleModel>()

        val count = currentDIYNodeCount()

        if (id == -1L) {
            for (i in 1..count) {
                list.add(SmallCircleModel(Color.BLACK, false))
            }
        } else {
            findSceneNodeArray(id).forEach {
                list.add(SmallCircleModel(it.color, false))
            }
        }

        list.apply {
            staticColorList.clear()
            staticColorList.addAll(list)
            syncLampEditorColors(staticColorList.map { model -> model.color })
        }
    }

    /**
     * A new list gets two random colors with the second selected. A loaded list selects its first
     * color; if it is empty, nothing is selected.
     */
    private fun otherData(id: Long = -1L) {
        val list = mutableListOf<SmallCircleModel>()

        if (id == -1L) {
            list.add(SmallCircleModel(LPBleHelper.randomNextColor(), false))
            list.add(SmallCircleModel(LPBleHelper.randomNextColor(), true))
        } else {
            findSceneNodeArray(id).forEach {
                list.add(SmallCircleModel(it.color, false))
            }

            list.firstOrNull()?.isSelect = true
        }

        list.apply {
            otherColorList.clear()
            otherColorList.addAll(list)
        }
    }

    /**
     * Decides which list receives the saved nodes. On isOD31 devices or in the static mode they go
     * to the static list and the editor shows them. Otherwise they go to otherColorList, and the
     * editor is reset to black beads. The other list always gets defaults.
     */
    private fun createSceneNodeModelArray() {
        val sceneDIY = elkSceneDIY

        if (sceneDIY != null) {
            if (isOD31()) {
                staticData(sceneDIY.id)
                otherData()
            } else if (sceneDIY.mode == AppConstant.ELKSceneDIYMode.STATIC_MODE.value) {
                staticData(sceneDIY.id)
                otherData()
            } else {
                otherData(sceneDIY.id)
                staticData()
            }
        } else {
            staticData()
            otherData()
        }
    }

    override fun initView() {
        super.initView()
        // Runs once during setup, before any setOD31SceneDIY call from sendSceneDIY.
        BleTDManager.setOD31SceneDIYClose()
        // Registering delivers a pending sticky EditSceneDIYEvent, so onEvent can run here, before
        // the palette and lamp editor below are set up. That is why initLampBeadEditor syncs the
        // editor again from staticColorList.
        EventBus.getDefault().register(this)

        binding.includeToolbar.ivRight.apply {
            visibility = View.VISIBLE
            setImageResource(getResource(R.attr.diySave))
            contentDescription = string(R.string.string_diy_save)
        }

        initAttr()

        initColorBlock()
        initLampBeadEditor()
        // This content hosts both the remove-confirmation dialog and the mode tab row, each
        // wrapped in ProTheme.
        mSubBinding.tabRowCompose.setContent {
            ProTheme {

                if (removeDialogShow.collectAsState().value) {
                    Dialog(onDismissRequest = { removeDialogShow.value = false }) {
                        MessageDialog(
                            title = stringResource(R.string.ps_prompt),
                            content = stringResource(R.string.string_diy_want_to_remove_this_scene),
                            cancel = { removeDialogShow.value = false },
                            onConfirm = {
                                val diy = elkSceneDIY
                                if (diy != null) {
                                    currentRemoveSceneDIY(diy)
                                    sendSceneDIYMessage()
                                    finish()
                                }
                            }
                        )
                    }
                }

            }

            // remember reads the string array once, instead of on every recomposition.
            val listData = remember {
                drawables(R.array.add_od31_scenes_item_name_array).toList()
            }

            ProTheme {
                ScrollableTextTabRow(
                    modifier = Modifier.padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    selectedTab = curModeIndex.collectAsState().value,
                    tabList = listData
                ) {
                    // The flag must be set before sceneModelIndex, because that setter runs
                    // updatePageHidden and the flag tells it to keep the current color. The new
                    // mode is then sent at once.
                    curModeIndex.value = it
                    preservePaletteOnModeChange = true
                    sceneModelIndex = it
                    sendSceneDIY()
                }
            }
        }

        // Holds the speed bar, the brightness bar and the optional gradient selector, each driven
        // by its own state flow.
        mSubBinding.progressBarCompose.setContent {
            ProTheme {
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(14.dp))
                    // The collected value decides whether speed is shown and also shapes the
                    // brightness bar. With speed visible, the two bars form one card, rounded on
                    // top by speed and on the bottom by brightness; otherwise brightness is
                    // rounded on all corners.
                    val isShowSpeed = isShowSpeed.collectAsState().value
                    if (isShowSpeed) {
                        // onValueChange only updates speedState, and sending happens in the
                        // trailing lambda.
                        SpeedDragProgressBar(
                            speed = speedState.collectAsState().value,
                            shape = RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            ),
                            onValueChange = {
                                speedState.value = it
                            }
                        ) {
                            sendSceneDIY()
                        }
                    }
                    Spacer(modifier = Modifier.height(1.dp))
                    BrightnessDragProgressBar(
                        progress = brightnessState.collectAsState().value,
                        shape = if (isShowSpeed) {
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 16.dp
                            )
                        } else {
                            RoundedCornerShape(16.dp)
                        },
                        onValueChange = {
                            brightness = it
                            brightnessState.value = brightness
                        }
                    ) {
                        sendSceneDIY()
                    }

                    val isShowGradient = isShowGradient.collectAsState().value

                    if (isShowGradient) {
                        // Each option pairs a label with the gradient value 0, 1 or 2 written to
                        // curGradientIndex. getSceneDIY reads that value on the next send or save.
                        val list = remember {
                            mutableStateListOf(
                                Pair(R.string.string_diy_none, 0),
                                Pair(R.string.string_diy_dark_light_dark, 1),
                                Pair(R.string.string_diy_light_dark, 2)
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        SYMicModeButton(
                            selectedIndex = curGradientIndex.collectAsState().value,
                            modeList = list
                        ) {
                            curGradientIndex.value = it
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // Undo and redo restore a snapshot and then send the scene. Choosing a tool changes only
        // the editor brush.
        mSubBinding.editToolCompose.setContent {
            ProTheme {
                SymphonyDiyEditToolBar(
                    canUndo = canUndoState.collectAsState().value,
                    canRedo = canRedoState.collectAsState().value,
                    selectedTool = paintToolState.collectAsState().value,
                    onUndo = {
                        undoColorOperation()
                        sendSceneDIY()
                    },
                    onRedo = {
                        redoColorOperation()
                        sendSceneDIY()
                    },
                    onToolSelected = {
                        paintToolState.value = it
                        updateLampEditorTool()
                    }
                )
            }
        }
    }

    /**
     * The node count is kept at 0 or more. onEditStarted takes a snapshot before the stroke
     * changes anything, onColorsChanged keeps staticColorList in step, and onEditFinished sends
     * the scene once the stroke ends.
     */
    private fun initLampBeadEditor() {
        val nodeCount = currentDIYNodeCount().coerceAtLeast(0)
        mSubBinding.lampBeadEditor.setNodeCount(nodeCount)
        syncLampEditorColors(staticColorList.map { it.color })
        mSubBinding.lampBeadEditor.onEditStarted = { recordColorOperation() }
        mSubBinding.lampBeadEditor.onColorsChanged = { colors ->
            staticColorList.clear()
            colors.forEach { color ->
                staticColorList.add(SmallCircleModel(color, false))
            }
        }
        mSubBinding.lampBeadEditor.onEditFinished = {
            sendSceneDIY()
        }
        updateLampEditorTool()
    }

    fun sendSceneDIY() {
        BleTDManager.setOD31SceneDIY(getSceneDIY())
    }

    /**
     * Always produces exactly the node count of colors, padding with black or cutting the source.
     * With 3 beads, [red, green] becomes [red, green, black], and a 5-color source keeps its first
     * 3.
     */
    private fun syncLampEditorColors(source: List<Int>) {
        val nodeCount = currentDIYNodeCount().coerceAtLeast(0)
        val colors = IntArray(nodeCount) { index -> source.getOrNull(index) ?: Color.BLACK }
        mSubBinding.lampBeadEditor.setColors(colors)
    }

    /**
     * NONE passes null to the editor, BRUSH passes the current selectColor and ERASER passes
     * black.
     */
    private fun updateLampEditorTool() {
        val editorColor = when (paintToolState.value) {
            SymphonyDiyPaintTool.NONE -> null
            SymphonyDiyPaintTool.BRUSH -> selectColor
            SymphonyDiyPaintTool.ERASER -> Color.BLACK
        }
        mSubBinding.lampBeadEditor.setEditorColor(editorColor)
    }

    private fun currentColorSnapshot(): List<Int> =
        mSubBinding.lampBeadEditor.getColors().toList()

    /**
     * Skips an empty editor and a state equal to the newest snapshot, so repeated strokes that
     * change nothing add no entries. Any new snapshot invalidates the redo history.
     */
    private fun recordColorOperation() {
        val snapshot = currentColorSnapshot()
        if (snapshot.isEmpty() || undoColorStack.lastOrNull() == snapshot) return
        undoColorStack.addLast(snapshot)
        // Keep at most 30 undo snapshots
        if (undoColorStack.size > 30) undoColorStack.removeFirst()
        redoColorStack.clear()
        updateHistoryButtonState()
    }

    /**
     * staticColorList is rebuilt from the editor after the sync, so it holds the padded or cut
     * colors rather than the raw snapshot.
     */
    private fun restoreColorSnapshot(snapshot: List<Int>) {
        syncLampEditorColors(snapshot)
        staticColorList.clear()
        mSubBinding.lampBeadEditor.getColors().forEach { staticColorList.add(SmallCircleModel(it, false)) }
    }

    private fun updateHistoryButtonState() {
        canUndoState.value = undoColorStack.isNotEmpty()
        canRedoState.value = redoColorStack.isNotEmpty()
    }

    /**
     * With states A then B, the undo stack holds [A] while B is showing. Undo moves B to the redo
     * stack and shows A, and redo reverses that.
     */
    private fun undoColorOperation() {
        val snapshot = undoColorStack.pollLast() ?: return
        redoColorStack.addLast(currentColorSnapshot())
        restoreColorSnapshot(snapshot)
        updateHistoryButtonState()
    }

    private fun redoColorOperation() {
        val snapshot = redoColorStack.pollLast() ?: return
        undoColorStack.addLast(currentColorSnapshot())
        restoreColorSnapshot(snapshot)
        updateHistoryButtonState()
    }

    /**
     * Each call builds a new adapter from a fresh data() list, so every mode change resets the
     * selection to the red block.
     */
    private fun initColorBlock() {
        mSubBinding.rvColorBlock.grid(spanCount).setup {
            addType<BCPaletteColorBlockModel>(R.layout.item_symphony_new_diy_palette_color_block)
            onBind {
                val model = getModel<BCPaletteColorBlockModel>()
                val rlAdd = findView<RelativeLayout>(R.id.rl_add)
                val ivColor = findView<ImageView>(R.id.iv_color)
                val ivAdd = findView<ImageView>(R.id.iv_add)
                val view = findView<View>(R.id.view)
                val rlColorContent = findView<RelativeLayout>(R.id.rl_color_content)
                // Rules are cleared and set again on every bind because views are recycled. The
                // first block hugs the start, the last hugs the end and the rest are centered;
                // with 4 blocks, positions 1 and 2 are centered.
                rlColorContent.layoutParams = (rlColorContent.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.CENTER_IN_PARENT)
                    removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    removeRule(RelativeLayout.ALIGN_PARENT_START)
                    removeRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    when (layoutPosition) {
                        0 -> addRule(RelativeLayout.ALIGN_PARENT_START)
                        (models?.lastIndex ?: -1) -> addRule(RelativeLayout.ALIGN_PARENT_END)
                        else -> addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                }
                // The gradient ring is built on every bind but shown only around the selected
                // block.
                view.visibility = if (model.isSelect) View.VISIBLE else View.GONE
                view.background = GradientBorderBuilder()
                    .setBorderColors(
                        intArrayOf(
                            getResourceData(requireActivity(), R.attr.selectStartColor),
                            getResourceData(requireActivity(), R.attr.selectEndColor),
                        )
                    )
                    .setBorderAngle(3)
                    .setBorderWidth(2f.dpToPx)
                    .setRadius(25f.dpToPx)
                    .build()
                // A block without a color shows the add layout instead of a swatch.
                if (model.color != null) {
                    (ivColor.background as GradientDrawable).setColor(model.color!!)
                    rlAdd.visibility = View.GONE
                    ivColor.visibility = View.VISIBLE
                } else {
                    rlAdd.visibility = View.VISIBLE
                    ivColor.visibility = View.GONE
                }
                ivAdd.setColorFilter(LPBleHelper.navigationCommonImageColor())
            }

            // Marks only the clicked block as selected. isChangeColor is cleared for each model
            // and ends true only when the clicked block has a color, so the selectColor setter
            // then switches the editor brush to that color.
            onFastClick(R.id.rl_item) {
                models?.forEachIndexed { index, any ->
                    val model = any as BCPaletteColorBlockModel
                    model.isSelect = index == layoutPosition
                    isChangeColor = false
                    if (model.isSelect) {
                        if (model.color != null) {
                            isChangeColor = true
                            selectColor = model.color!!
                        }
                    }
                }

                notifyDataSetChanged()
            }
        }.models = data()
    }

    /**
     * Red starts selected. Black is added last, only when needShowBlackColor holds.
     */
    private fun data(): MutableList<BCPaletteColorBlockModel> {
        val list = mutableListOf<BCPaletteColorBlockModel>()

        list.add(BCPaletteColorBlockModel(true, Color.RED))
        list.add(BCPaletteColorBlockModel(false, Color.GREEN))
        list.add(BCPaletteColorBlockModel(false, Color.BLUE))
        list.add(BCPaletteColorBlockModel(false, Color.WHITE))

        if (needShowBlackColor) {
            list.add(BCPaletteColorBlockModel(false, Color.BLACK))
        }

        return list
    }

    /**
     * Decided by whether an existing scene was delivered by the event.
     */
    override fun navigationTitle(): String =
        if (elkSceneDIY != null) {
            string(R.string.string_diy_edit)
        } else {
            string(R.string.string_diy_add_scene)
        }

    private fun initAttr() {
        mSubBinding.etName.filters = arrayOf(CharLengthFilter())
    }

    /**
     * Reads elkSceneDIY at call time. Only when editing is the remove text shown, red, and placed
     * to the left of the save icon.
     */
    override fun initControlColor() {
        super.initControlColor()

        val normalColor = LPBleHelper.normalColor()
        mSubBinding.apply {
            tvName.setTextColor(normalColor)
            etName.setTextColor(normalColor)
        }

        if (elkSceneDIY != null) {
            binding.includeToolbar.tvRight.apply {
                visibility = View.VISIBLE
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    // An anchor of 0 removes the ALIGN_PARENT_END rule, so START_OF can take
                    // effect.
                    addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                    addRule(RelativeLayout.START_OF, R.id.ivRight)
                }.also {
                    layoutParams = it
                }
                setBackgroundColor(color(android.R.color.transparent))
                text = string(R.string.home_dialog_remove)
                setTextColor(color(R.color.color_red))
            }
        }
    }

    /**
     * nodeCount and sectionCount are set before elkSceneDIY, whose setter rebuilds the node lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditSceneDIYEvent) {
        nodeCount = event.nodeCount
        sectionCount = event.sectionCount
        elkSceneDIY = event.sceneDIY
        updateNavigationTitle()

        // The sticky event stays posted for 500 ms before it is removed, so a subscriber
        // registering within that window still receives it.
        handler.postDelayed({
            EventBus.getDefault().removeStickyEvent(event)
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
