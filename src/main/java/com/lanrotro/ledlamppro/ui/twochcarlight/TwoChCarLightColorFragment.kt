/*
 * Drives the colour and brightness page for a two-channel car light, sending every chosen colour,
 * brightness, lamp choice and on/off state through BleTDManager. The rainbow ring, the RGB
 * palette, the RGB dialog and the colour blocks all emit into one replaying colour flow. A single
 * collector sends each emitted colour to the lamp and, when a custom block is being filled, also
 * saves it into that block's stored slot. A three-entry tab picks the lamp the page controls, and
 * brightness is stored and reloaded per lamp type. Orientation and screen height decide the
 * palette scale, the block grid's margins and column count, and the switch icon's size.
 */
package com.lanrotro.ledlamppro.ui.twochcarlight

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.drake.engine.utils.ScreenUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightColorBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.PaletteRGBComponent
import com.lanrotro.ledlamppro.ui.compose.components.RGBProgressView
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentColor1
import com.lanrotro.ledlamppro.util.currentColor2
import com.lanrotro.ledlamppro.util.currentColor3
import com.lanrotro.ledlamppro.util.currentColor4
import com.lanrotro.ledlamppro.util.currentTwoChCarLightBrightness
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.util.updateCurrentColor1
import com.lanrotro.ledlamppro.util.updateCurrentColor2
import com.lanrotro.ledlamppro.util.updateCurrentColor3
import com.lanrotro.ledlamppro.util.updateCurrentColor4
import com.lanrotro.ledlamppro.util.updateCurrentTwoChCarLightBrightness
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class TwoChCarLightColorFragment : EngineFragment<FragmentTwoChCarLightColorBinding>(R.layout.fragment_two_ch_car_light_color) {

    companion object {
        fun newInstance(): TwoChCarLightColorFragment = TwoChCarLightColorFragment()
    }

    // Custom colour slots are read from and persisted to the shared store
    private var color1: Int = 0
        get() = currentColor1()
        set(value) {
            // The getter always reads the store, so callers never see the backing field written
            // here; a stored 0 means the slot is empty, which initBlackList shows as a null block.
            updateCurrentColor1(value)
            field = value
        }
    private var color2: Int = 0
        get() = currentColor2()
        set(value) {
            updateCurrentColor2(value)
            field = value
        }
    private var color3: Int = 0
        get() = currentColor3()
        set(value) {
            updateCurrentColor3(value)
            field = value
        }
    private var color4: Int = 0
        get() = currentColor4()
        set(value) {
            updateCurrentColor4(value)
            field = value
        }

    /**
     * When true, a colour emitted while curBlockIndex is 6 to 9 is also written into that custom
     * block and its stored slot. It is set by choosing an empty block or by picking a colour from
     * the ring, palette or dialog.
     */
    private var isChangeColor = false

    private var isSelectBlock = false

    private lateinit var switchViewModel: SwitchViewModel

    /**
     * Holds the index of the selected tab in lampTabList (0, 1 or 2), not the lamp type;
     * currentLampType turns it into the value sent over BLE. The default 1 is the total-control
     * tab, which maps to type 3.
     */
    private val lampSelectState = MutableStateFlow(1)
    private val lampTabList = listOf(
        R.string.two_ch_car_light_lamp_1,
        R.string.two_ch_car_light_total_control,
        R.string.two_ch_car_light_lamp_2
    )
    /**
     * Holds the fixed palette colours followed by the four custom slots; null marks a custom slot
     * with no colour yet.
     */
    private val normalColorBlockListState = mutableStateListOf<Int?>()
    /**
     * Index of the highlighted block in normalColorBlockListState; -1 means no block is selected.
     */
    private val curBlockIndex = MutableStateFlow(-1)

    /**
     * These four flows start at the portrait values and are only switched to the landscape values
     * by onConfigurationChanged.
     */
    private var curHorizonMargin = MutableStateFlow(24)
    private var curVerticalMargin = MutableStateFlow(24)
    private var columnCount = MutableStateFlow(5)

    private var curPaletteSize = MutableStateFlow(300)

    private var isLanScape = MutableStateFlow(false)

    private val isShowRing = MutableStateFlow(false)

    /**
     * Slider value in percent; it is reloaded from the per-lamp store by updateBrightnessState.
     */
    private val brightnessState = MutableStateFlow(100)
    private var brightness = 100
    /**
     * replay = 1 lets composables that start collecting later, and the BLE collector, still get
     * the latest colour.
     */
    private val normalColorState = MutableSharedFlow<Int>(replay = 1)

    /**
     * Records the last on/off state sent by setOn.
     */
    private var isOn = true

    /**
     * In portrait the block grid uses 24/24 margins and 5 columns; in landscape it uses 96
     * horizontal, 16 vertical and 10 columns.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            curHorizonMargin.value = 24
            curVerticalMargin.value = 24
            isLanScape.value = false
            columnCount.value = 5
        } else {
            curHorizonMargin.value = 96
            curVerticalMargin.value = 16
            isLanScape.value = true
            columnCount.value = 10
        }
        // The pair is (ring scale, ball width) chosen by screen height. For example, a phoneHeight
        // of 1900 passes the 1800 test and stops at the 1920 test, giving scale 0.65 and ball
        // width 24.
        val paletteSize: Pair<Float, Float> = if (phoneHeight <= 1200) {
            Pair(0.54f, 18f)
        } else if (phoneHeight <= 1800) {
            Pair(0.54f, 18f)
        } else if (phoneHeight <= 1920) {
            Pair(0.65f, 24f)
        } else if (phoneHeight <= 2064) {
            Pair(0.7f, 28f)
        } else {
            Pair(0.7f, 35f)
        }
        binding.rrpColorful.setRingPaletteScale(paletteSize.first)
        binding.rrpColorful.setBallWidth(paletteSize.second)

        val colorful = binding.rrpColorful
        // The ring's size is only known after layout. The listener removes itself at the first
        // pass where both sides are non-zero, then sizes the switch icon to 20% of the ring width,
        // so an 800-pixel ring gives a 160×160 icon.
        colorful.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (colorful.measuredWidth > 0 && colorful.measuredHeight > 0) {
                    colorful.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val view = colorful
                    val size = view.measuredWidth * 0.2f
                    binding.ivSwitch.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = size.toInt()
                        width = size.toInt()
                    }
                }
            }
        })
    }

    override fun initData() {
        initBlackList()

        // The colour-block grid reads its layout values from the flows, so a rotation redraws it
        // with new margins and columns without rebuilding the list.
        binding.colorBlockCompose.setContent {
            ProTheme {
                val modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .padding(bottom = 20.dp)
                val blockIndex by curBlockIndex.collectAsState()
                val horizonMargin by curHorizonMargin.collectAsState()
                val verticalMargin by curVerticalMargin.collectAsState()
                val isLanScape by isLanScape.collectAsState()
                val columnCount by columnCount.collectAsState()
                ColorBlackSelect(
                    modifier = modifier,
                    curSelectColorBlockIndex = blockIndex,
                    colorList = normalColorBlockListState,
                    onBlockSelect = { index, color ->
                        lifecycleScope.launch {
                            // Choosing a block that has a colour replays that colour through the
                            // shared flow, which sends it to the lamp. Choosing an empty custom
                            // block sends nothing; it only arms isChangeColor so the next picked
                            // colour fills that block.
                            curBlockIndex.value = index
                            color?.also {
                                isSelectBlock = true

                                normalColorState.emit(it)
                            }
                            if (color == null) {
                                isChangeColor = true
                            }
                        }
                    },
                    onEdit = { index, _ ->
                        curBlockIndex.value = index
                        when (index) {
                            // Editing clears both the stored slot, by writing 0, and the grid
                            // entry, by setting it to null, so the block shows as empty again
                            // after a reload.
                            6 -> {
                                color1 = 0
                                normalColorBlockListState[6] = null
                            }

                            7 -> {
                                color2 = 0
                                normalColorBlockListState[7] = null
                            }

                            8 -> {
                                color3 = 0
                                normalColorBlockListState[8] = null
                            }

                            9 -> {
                                color4 = 0
                                normalColorBlockListState[9] = null
                            }
                        }
                    },
                )
            }
        }

        // Runs while the fragment is at least CREATED. The rgbOpen collector below dereferences
        // the lateinit switchViewModel, so initListener must have assigned it by the time that
        // line runs.
        lifecycleScope.launchWhenCreated {
            // 添加一个默认红色
            normalColorState.emit(0xFFFF_0000.toInt())

            launch {
                // The starting red above only seeds the replay the shadow and RGB text show: it is
                // not sent, so opening the page leaves the lamp as it is.
                normalColorState.drop(1).collect {
                    // The block is only overwritten for indices 6 to 9; a fixed palette block, or
                    // no block (-1), leaves the stored slots untouched while the colour is still
                    // sent.
                    if (isChangeColor) {
                        when (curBlockIndex.value) {
                            6 -> {
                                normalColorBlockListState[6] = it
                                color1 = it
                            }

                            7 -> {
                                normalColorBlockListState[7] = it
                                color2 = it
                            }

                            8 -> {
                                normalColorBlockListState[8] = it
                                color3 = it
                            }

                            9 -> {
                                normalColorBlockListState[9] = it
                                color4 = it
                            }
                        }
                    }
                    // The lamp receives the RGB channels only; the alpha byte of the int colour is
                    // dropped here.
                    val red = Color.red(it)
                    val green = Color.green(it)
                    val blue = Color.blue(it)
                    BleTDManager.setRGBColor(red, green, blue)
                }
            }

            launch {
                // The switch icon follows the shared view-model state, so a change made elsewhere
                // in the activity also updates this icon.
                switchViewModel.rgbOpen.collect {
                    binding.ivSwitch.setImageResource(if (it) requireContext().getResource(R.attr.rgbOpen) else requireContext().getResource(R.attr.rgbClose))
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch so repeated calls cannot append duplicate custom slots. The
     * edit and collector code address the four custom slots appended here as indices 6 to 9.
     */
    private fun initBlackList() {
        normalColorBlockListState.clear()
        normalColorBlockListState.addAll(intArray(R.array.bc_palette_normal_color_block_array).toMutableList())

        if (color1 != 0) {
            normalColorBlockListState.add(color1)
        } else {
            normalColorBlockListState.add(null)
        }

        if (color2 != 0) {
            normalColorBlockListState.add(color2)
        } else {
            normalColorBlockListState.add(null)
        }

        if (color3 != 0) {
            normalColorBlockListState.add(color3)
        } else {
            normalColorBlockListState.add(null)
        }

        if (color4 != 0) {
            normalColorBlockListState.add(color4)
        } else {
            normalColorBlockListState.add(null)
        }
    }


    /**
     * Builds the lamp tabs, the palette views, the RGB readout and dialog, the ring/palette toggle
     * and the brightness slider. It calls initListener, which assigns switchViewModel.
     */
    override fun initView() {
        binding.lampTabCompose.setContent {
            ProTheme {
                // A tab tap first tells the lamp which lamp is selected, then reloads the slider
                // from that lamp type's stored brightness.
                TextTabRow(
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 0.dp),
                    tabList = lampTabList,
                    selectedTab = lampSelectState.collectAsState().value,
                    onClick = {
                        lampSelectState.value = it
                        sendLampSelectCommand()
                        updateBrightnessState()
                    }
                )
            }
        }
        // Runs before any configuration change, so it sets the starting sizes and hides the switch
        // icon and shadow.
        initPaletteSize()

        initListener()

        binding.rgbShadowCompose.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.rgbShadowCompose.setContent {
            // Shows 0 until the flow's first value arrives, then the replayed red and each later
            // colour.
            val color = normalColorState.collectAsState(0)
            RGBShadow(
                color = color.value
            )
        }

        // Colours from the square palette mark a change and go through the same flow, so they are
        // sent to the lamp and can fill an armed custom block.
        binding.rgbCompose.setContent {
            val scope = rememberCoroutineScope()
            val paletteSize = curPaletteSize.collectAsState()
            PaletteRGBComponent(
                modifier = Modifier.size(paletteSize.value.dp),
                onColorChange = {
                    scope.launch {
                        isChangeColor = true
                        isSelectBlock = false

                        normalColorState.emit(it)
                    }
                }
            )
        }

        binding.rgbButtonCompose.setContent {
            val showRgbDialog = remember { mutableStateOf(false) }
            val color = normalColorState.collectAsState(0)
            val scope = rememberCoroutineScope()
            // The temporary channels are remembered inside this branch. Closing the dialog drops
            // them, so each opening starts from the current colour.
            if (showRgbDialog.value) {
                ProTheme {
                    var redTemp by remember { mutableIntStateOf(Color.red(color.value)) }
                    var greenTemp by remember { mutableIntStateOf(Color.green(color.value)) }
                    var blueTemp by remember { mutableIntStateOf(Color.blue(color.value)) }
                    CustomDialog(
                        onDismiss = { showRgbDialog.value = false },
                        onConfirm = {
                            showRgbDialog.value = false
                            scope.launch {
                                isChangeColor = true
                                isSelectBlock = false

                                // Only Confirm emits the edited colour; dismissing the dialog
                                // discards the slider changes.
                                normalColorState.emit(Color.rgb(redTemp, greenTemp, blueTemp))
                            }
                        }
                    ) {
                        Spacer(Modifier.height(20.dp))
                        RGBProgressView(Modifier.padding(horizontal = 5.dp), redTemp, greenTemp, blueTemp) {
                            redTemp = it.first
                            greenTemp = it.second
                            blueTemp = it.third
                        }
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
            // Tapping the RGB readout opens the dialog above; the readout shows the channels of
            // the latest emitted colour.
            RGBText(modifier = Modifier.clickable {
                showRgbDialog.value = true
            }, red = Color.red(normalColorState.collectAsState(0).value),
                green = Color.green(normalColorState.collectAsState(0).value),
                blue = Color.blue(normalColorState.collectAsState(0).value))
        }
        binding.rgbSwitchButtonCompose.setContent {
            val isShowRing = isShowRing.collectAsState()
            RGBSwitchButton(
                isOn = isShowRing.value,
                onCheckedChange = {
                    this.isShowRing.value = it
                    if (!this.isShowRing.value) {
                        binding.rrpColorful.visibility = View.VISIBLE
                        binding.ivSwitch.visibility = View.GONE
                        // ivSwitch was set to GONE on the line above, so this always makes the
                        // shadow visible while the ring is shown.
                        binding.rgbShadowCompose.visibility = if (binding.ivSwitch.visibility == View.GONE) View.VISIBLE else View.GONE
                        binding.rgbCompose.visibility = View.GONE
                    } else {
                        binding.rgbCompose.visibility = View.VISIBLE
                        binding.ivSwitch.visibility = View.GONE
                        binding.rgbShadowCompose.visibility = View.GONE
                        binding.rrpColorful.visibility = View.GONE
                    }
                }
            )
        }

        // The slider stores brightness as a fraction under the current lamp type, for example 60
        // is saved as 0.6, and sends the raw value to the lamp.
        binding.brightnessCompose.setContent {
            val modifier = Modifier.padding(horizontal = 16.dp)
                .padding(top = 50.dp, bottom = 40.dp)
            BrightnessProgressBar(
                modifier = modifier, value = brightnessState.collectAsState().value,
                onValueChanged = {
                    brightnessState.value = it
                    updateCurrentTwoChCarLightBrightness(currentLampType(), it / 100f)
                    setBrightness(it)
                })
        }

    }

    /**
     * Tablets use a smaller ring, scale 0.4 and ball width 16. Landscape replaces any earlier
     * choice with 0.35 and 18, whatever the height.
     */
    private fun initPaletteSize() {
        var paletteSize: Pair<Float, Float> = if (ScreenUtils.isTablet()) {
            Pair(0.4f, 16f)
        } else if (phoneHeight <= 1800) {
            Pair(0.54f, 18f)
        } else if (phoneHeight <= 1920) {
            Pair(0.65f, 24f)
        } else if (phoneHeight <= 2064) {
            Pair(0.7f, 28f)
        } else {
            Pair(0.7f, 35f)
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paletteSize = Pair(0.35f, 18f)
        }

        binding.rrpColorful.setRingPaletteScale(paletteSize.first)
        binding.rrpColorful.setBallWidth(paletteSize.second)


        val colorful = binding.rrpColorful
        colorful.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (colorful.measuredWidth > 0 && colorful.measuredHeight > 0) {
                    colorful.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val view = colorful
                    binding.ivSwitch.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = (view.measuredWidth * 0.2f).toInt()
                        width = (view.measuredWidth * 0.2f).toInt()
                    }
                }
            }
        })

        // Both start hidden; only the ring/palette toggle changes these visibilities later.
        binding.ivSwitch.visibility = View.GONE
        binding.rgbShadowCompose.visibility = View.GONE
    }

    private fun initListener() {
        // The view model is scoped to the activity, so its rgbOpen state is shared with other
        // screens of the same activity.
        switchViewModel = ViewModelProvider(requireActivity())[SwitchViewModel::class.java]

        // Loads the slider value for the default total-control lamp type before the first
        // composition reads brightnessState.
        updateBrightnessState()

        // Only user drags are forwarded, so colours set on the ring by code are not sent back to
        // the lamp.
        binding.rrpColorful.setOnColorfulChangeListener(object : RainbowRingPalette.OnColorfulChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                if (fromUser) {
                    lifecycleScope.launch {
                        isChangeColor = true
                        isSelectBlock = false

                        normalColorState.emit(color)
                    }
                }
            }
        })
        binding.ivSwitch.setOnClickListener {
            // Both calls read rgbOpen before it is updated, so they negate the same value: the
            // lamp command and the stored state agree.
            setOn(!switchViewModel.rgbOpen.value)
            switchViewModel.setRgbOpen(!switchViewModel.rgbOpen.value)
        }
    }

    /**
     * Sends the percentage to the lamp and records it locally; the per-lamp store is written by
     * the slider callback, not here.
     */
    private fun setBrightness(value: Int) {
        BleTDManager.setRGBBrightness(value)
        brightness = value
    }

    private fun setOn(isOn: Boolean) {
        BleTDManager.rgbOpen(isOn)
        this.isOn = isOn
    }

    /**
     * Sends the lamp type twice, once as the lamp whose colour is selected and once as the active
     * lamp type.
     */
    private fun sendLampSelectCommand() {
        val lampType = currentLampType()
        BleTDManager.setTwoChCarLightLampSelectColor(lampType)
        BleTDManager.setTwoChCarLightActiveLampType(lampType)
    }

    /**
     * Maps tab index to lamp type: 0 (lamp 1) to 1, 2 (lamp 2) to 2, and 1 (total control) or any
     * other value to 3.
     */
    private fun currentLampType(): Int {
        return when (lampSelectState.value) {
            0 -> 1
            2 -> 2
            else -> 3
        }
    }

    /**
     * Converts the stored fraction back to a percentage by truncation, for example 0.5 becomes 50.
     */
    private fun updateBrightnessState() {
        brightnessState.value = (currentTwoChCarLightBrightness(currentLampType()) * 100).toInt()
    }

    /**
     * On return to the page, the slider is refreshed from the store, and the lamp type is resent
     * only if the fragment is currently shown.
     */
    override fun onResume() {
        super.onResume()
        updateBrightnessState()
        if (!isHidden) {
            BleTDManager.setTwoChCarLightActiveLampType(currentLampType())
        }
    }

    /**
     * When the fragment becomes visible again, it resyncs the slider and the active lamp type in
     * the same way as onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateBrightnessState()
            BleTDManager.setTwoChCarLightActiveLampType(currentLampType())
        }
    }
}
