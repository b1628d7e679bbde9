/*
 * Drives a lamp's colour and brightness over BLE through BleTDManager, using a colour picker
 * panel, a grid of preset and custom colour blocks, and a brightness bar, each hosted in a Compose
 * view of the layout binding. Picker and block choices flow into two flows: normalColorState
 * carries packed ARGB ints and normalRGBWState carries channel maps. Collectors started in
 * initData store those values into the selected custom slot and persist them through the
 * color1–color4 and rgbw1–rgbw4 properties. The RGBW collector also sends each value to the lamp.
 * Size flows are set by initView and onConfigurationChanged and read by Compose through
 * collectAsState.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.content.res.Configuration
import android.graphics.Color
import android.util.Log

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.drake.engine.base.EngineFragment
import com.drake.engine.utils.ScreenUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSkyLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.palette.ColorImageRectangle
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.*

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The layout binding supplies three Compose hosts: colorPanleCompose for the picker,
 * colorBlockCompose for the block grid and brightnessCompose for the bar.
 */
class SkyLightFragment : EngineFragment<FragmentSkyLightBinding>(R.layout.fragment_sky_light) {

    companion object {
        fun newInstance(): SkyLightFragment = SkyLightFragment()
    }

    /**
     * The margin and column flows are public, and landscape doubles columnCount from 5 to 10.
     */
    var curHorizonMargin = MutableStateFlow(24)
    var curVerticalMargin = MutableStateFlow(24)
    var columnCount = MutableStateFlow(5)
    /**
     * Selector width and height are read by ColorImageRectangle through collectAsState, so each
     * assignment recomposes the picker at the new size.
     */
    private var curSelectorWidth = MutableStateFlow(310)
    private var curSelectorHeight = MutableStateFlow(164)
    private var isScreenLandscape = MutableStateFlow(false)
    private var brightness = 100

    /**
     * Sends the new level to the lamp first and only then caches it in brightness.
     */
    private fun setBrightness(value: Int) {
        BleTDManager.setRGBBrightness(value)
        brightness = value
    }

    /**
     * The block grid's colours: presets come first and the last four entries are custom slots,
     * addressed as indices 6 to 9. Null marks an empty custom slot.
     */
    val normalColorBlockListState = mutableStateListOf<Int?>()

    /**
     * The RGBW counterpart of the block colours, kept index-aligned with normalColorBlockListState
     * so the selected block index reads the matching map from both lists.
     */
    val normalRGBWBlockListState = mutableStateListOf<Map<String, Int>?>()

    /**
     * -1 means no block is selected. The collectors write into a slot only when this is 6, 7, 8 or
     * 9.
     */
    val curBlockIndex = MutableStateFlow(-1)


    /**
     * This is called only when the hosting activity handles configuration changes itself. Portrait
     * here restores the 164x310 field defaults, with the width narrowed to 250 on phones.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("PaletteFragment", "onConfigurationChanged: ")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape widens the selector to 620x328 and uses a 96 horizontal margin, which
                // is wider than the 48 that initView applies.
                curHorizonMargin.value = 96
                curVerticalMargin.value = 16

                curSelectorHeight.value = 328
                curSelectorWidth.value = 620
                columnCount.value = 10
                isScreenLandscape.value = true
            }
            else -> {
                curHorizonMargin.value = 24
                curVerticalMargin.value = 24

                curSelectorHeight.value = 164
                curSelectorWidth.value = if (ScreenUtils.isTablet()) 310 else 250
                columnCount.value = 5
                isScreenLandscape.value = false
            }
        }
    }

    /**
     * A shared flow with no replay, so a value emitted while nothing is collecting is not kept for
     * later collectors.
     */
    val normalColorState = MutableSharedFlow<Int>()

    /**
     * A StateFlow compares values by equality, so emitting a map equal to the current one does not
     * reach the collector. For example, picking the same block twice sends nothing to the lamp the
     * second time.
     */
    val normalRGBWState = MutableStateFlow<Map<String, Int>?>(null)

    private lateinit var switchViewModel: SwitchViewModel
    /**
     * Scoped to this fragment and created lazily, on the first read from the Compose content
     * (barWidth or the slider).
     */
    private val viewModel: TwoWayCARCWViewModel by lazy { ViewModelProvider(this).get(TwoWayCARCWViewModel::class.java) }

    /**
     * -1 is 0xFFFFFFFF as an ARGB int, so the picker starts out opaque white until a block is
     * chosen.
     */
    val selectColor = mutableIntStateOf(-1)
    /**
     * Both flags are computed once, at construction, from currentOriginalName(). is0320 picks RGB
     * over RGBW commands and picks the preset tables.
     */
    val is0320 = currentOriginalName().contains("0320")
    private val is0220 = currentOriginalName().contains("0220")
    private lateinit var brightnessViewModel: BrightnessViewModel

    /**
     * Once set to true this stays true for the fragment's lifetime, so every later colour emission
     * updates whichever custom slot is currently selected.
     */
    private var isChangeColor = false

    override fun initData() {
        // Phones narrow the selector to 250. onConfigurationChanged later sets 620 in landscape
        // and restores this width in portrait.
        if (!ScreenUtils.isTablet()) curSelectorWidth.value = 250

        // Fills both block lists before the Compose content below reads them.
        initBlackList()

        binding.colorPanleCompose.apply {
            setContent {
                ColorImageRectangle(
                    modifier = if (is0220 && (is0320 || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)) {
                        Modifier.padding(0.dp)
                    } else {
                        Modifier.padding(20.dp)
                    },
                    color = androidx.compose.ui.graphics.Color(selectColor.intValue),
                    showSlider = is0220 || is0320,
                    isRGB = is0320,
                    normalColorState = normalColorState,
                    isSelected = isScreenLandscape.collectAsState().value,
                    width = curSelectorWidth.collectAsState().value,
                    height = curSelectorHeight.collectAsState().value,
                    onColorChange = { color ->
                        lifecycleScope.launch {
                            // Converts the Compose Color to a packed ARGB int so it can travel
                            // through normalColorState.
                            val colors = color.toArgb()

                            val red = Color.red(colors)
                            val green = Color.green(colors)
                            val blue = Color.blue(colors)
                            // Arms the collector so that this emission is stored into the selected
                            // custom slot.
                            isChangeColor = true
                            normalColorState.emit(colors)
                        }
                    },
                    barWidth = viewModel.color.collectAsState().value,
                    onSliderChange = {
                        sliderValueChange(it)
                    },
                    onRGBWChange = { map ->
                        lifecycleScope.launch {
                            // A channel missing from the map is sent as 0.
                            val r = map["R"] ?: 0
                            val g = map["G"] ?: 0
                            val b = map["B"] ?: 0
                            val w = map["W"] ?: 0
                            Log.d("onRGBWChange", "onRGBWChange: ${r} ${g} ${b} ${w}")
                            // With is0320 set, the W channel is dropped and only RGB is sent.
                            if (is0320) {
                                BleTDManager.setRGBColor(r, g, b)
                            } else {
                                BleTDManager.setRGBWColor(r, g, b, w)
                            }
                            // Hands the map to the normalRGBWState collector, which stores it into
                            // the selected custom slot.
                            normalRGBWState.emit(map)
                        }
                    }
                )

            }
        }

        binding.colorBlockCompose.apply {
            setContent {
                ProTheme {
                    ColorBlackSelect(
                        modifier = Modifier.padding(horizontal = 30.dp).padding(bottom = 20.dp),
                        colorList = normalColorBlockListState,
                        curSelectColorBlockIndex = curBlockIndex.collectAsState().value,
                        onBlockSelect = { index, color ->
                            lifecycleScope.launch {
                                // The index is set before the emissions so that the collectors
                                // already see the new selection when they decide which slot to
                                // write.
                                curBlockIndex.value = index
                                // A null colour is an empty custom slot, which leaves selectColor
                                // and the picker unchanged.
                                if (color != null) {
                                    selectColor.intValue = color
                                    normalColorState.emit(color)
                                }

                                // This indexing relies on both lists holding the same number of
                                // entries.
                                val rgbw = normalRGBWBlockListState[index]
                                if (rgbw != null) {
                                    normalRGBWState.emit(rgbw)
                                }
                                // Choosing an empty slot arms isChangeColor so that the next
                                // picker change fills it.
                                if (color == null) {
                                    isChangeColor = true
                                }
                            }
                        },
                        onEdit = { index, deleteColor ->
                            curBlockIndex.value = index
                            when (index) {
                                // Clearing a slot writes 0 through color1, which initBlackList
                                // reads back as empty, and null through rgbw1. Any index outside 6
                                // to 9 only moves the selection.
                                6 -> {
                                    color1 = 0
                                    normalColorBlockListState[6] = null
                                    rgbw1 = null
                                    normalRGBWBlockListState[6] = null
                                }

                                7 -> {
                                    color2 = 0
                                    normalColorBlockListState[7] = null
                                    rgbw2 = null
                                    normalRGBWBlockListState[7] = null
                                }

                                8 -> {
                                    color3 = 0
                                    normalColorBlockListState[8] = null
                                    rgbw3 = null
                                    normalRGBWBlockListState[8] = null
                                }

                                9 -> {
                                    color4 = 0
                                    normalColorBlockListState[9] = null
                                    rgbw4 = null
                                    normalRGBWBlockListState[9] = null
                                }
                            }
                        }
                    )
                }
            }
        }

        // The block runs once the lifecycle reaches at least CREATED, and the inner launch keeps
        // the collector alive in lifecycleScope.
        lifecycleScope.launchWhenCreated {
            normalColorState.emit(Color.RED)
            launch {
                // 用户自定义颜色
                normalColorState.collect { color ->
                    if (isChangeColor) {
                        // Only custom-slot indices are written, so a selected preset block (index
                        // below 6) is never overwritten.
                        if (curBlockIndex.value == 6) {
                            normalColorBlockListState[6] = color
                            color1 = color
                        }
                        if (curBlockIndex.value == 7) {
                            normalColorBlockListState[7] = color
                            color2 = color
                        }
                        if (curBlockIndex.value == 8) {
                            normalColorBlockListState[8] = color
                            color3 = color
                        }
                        if (curBlockIndex.value == 9) {
                            normalColorBlockListState[9] = color
                            color4 = color
                        }
                    }
                    val red = Color.red(color)
                    val green = Color.green(color)
                    val blue = Color.blue(color)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // 用户自定义颜色
            launch {
                // Persists RGBW values into the selected slot and forwards them to the lamp.
                normalRGBWState.collect { rgbw ->
                    // The first value (the initial state) is skipped
                    if (!isSetColor) {
                        isSetColor = true
                    } else {
                        if (isChangeColor) {
                            if (curBlockIndex.value == 6) {
                                normalRGBWBlockListState[6] = rgbw
                                rgbw1 = rgbw
                            }
                            if (curBlockIndex.value == 7) {
                                normalRGBWBlockListState[7] = rgbw
                                rgbw2 = rgbw
                            }
                            if (curBlockIndex.value == 8) {
                                normalRGBWBlockListState[8] = rgbw
                                rgbw3 = rgbw
                            }
                            if (curBlockIndex.value == 9) {
                                normalRGBWBlockListState[9] = rgbw
                                rgbw4 = rgbw
                            }
                        }
                        // A null map, such as one from an empty slot, sends all channels as 0.
                        val red = rgbw?.get("R") ?: 0
                        val green = rgbw?.get("G") ?: 0
                        val blue = rgbw?.get("B") ?: 0
                        val w = rgbw?.get("W") ?: 0
                        if (is0320) {
                            BleTDManager.setRGBColor(red, green, blue)
                        } else {
                            BleTDManager.setRGBWColor(red, green, blue, w)
                        }
                    }
                }
            }
        }
    }

    /**
     * Guards the RGBW collector so the StateFlow's initial null is not sent to the lamp. It is
     * public, so outside code can change the skip.
     */
    var isSetColor = false

    /**
     * The getter always returns currentColor1(), so the backing field is only ever written. The
     * setter persists the value through updateCurrentColor1 before assigning it. color2 to color4
     * repeat this pattern with their own functions, and 0 stands for an empty slot.
     */
    private var color1: Int = 0
        get() = currentColor1()
        set(value) {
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
     * The same read-through pattern, for RGBW maps: the getter returns currentRGBW1() and the
     * setter persists through updateCurrentRGBW1. rgbw2 to rgbw4 match it, and null stands for an
     * empty slot.
     */
    private var rgbw1: Map<String, Int>? = null
        get() = currentRGBW1()
        set(value) {
            updateCurrentRGBW1(value)
            field = value
        }

    private var rgbw2: Map<String, Int>? = null
        get() = currentRGBW2()
        set(value) {
            updateCurrentRGBW2(value)
            field = value
        }

    private var rgbw3: Map<String, Int>? = null
        get() = currentRGBW3()
        set(value) {
            updateCurrentRGBW3(value)
            field = value
        }

    private var rgbw4: Map<String, Int>? = null
        get() = currentRGBW4()
        set(value) {
            updateCurrentRGBW4(value)
            field = value
        }


    /**
     * Forwards the picker slider's position to the view model. The picker reads viewModel.color
     * back as barWidth.
     */
    fun sliderValueChange(value: Float) {
        viewModel.setSkyColor(value)
    }

    /**
     * Rebuilds both block lists from scratch, so a repeated call does not append duplicate
     * entries.
     */
    private fun initBlackList() {
        normalColorBlockListState.clear()
        val normalColorBlockArray = if (is0320) {
            R.array.bc_palette_normal_color_block_array
        } else {
            R.array.sky_palette_normal_color_block_array
        }
        // The preset colours come from one of two resource arrays, chosen by is0320.
        normalColorBlockListState.addAll(normalColorBlockArray.intArray().toMutableList())
        // A stored value of 0 becomes a null placeholder, so the slot shows as empty.
        if (color1 != 0) normalColorBlockListState.add(color1) else normalColorBlockListState.add(null)
        if (color2 != 0) normalColorBlockListState.add(color2) else normalColorBlockListState.add(null)
        if (color3 != 0) normalColorBlockListState.add(color3) else normalColorBlockListState.add(null)
        if (color4 != 0) normalColorBlockListState.add(color4) else normalColorBlockListState.add(null)

        // Each branch adds six preset maps and then the four stored custom maps, keeping positions
        // 6 to 9 aligned with the colour list's custom slots. For example, preset 3 outside is0320
        // is R 90, G 0, B 132, W 32.
        if (is0320) {
            normalRGBWBlockListState.clear()
            normalRGBWBlockListState.add(mapOf("R" to 255, "G" to 0, "B" to 0, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 0, "G" to 255, "B" to 0, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 0, "G" to 0, "B" to 255, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 0, "G" to 255, "B" to 255, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 255, "G" to 255, "B" to 0, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 255, "G" to 255, "B" to 255, "W" to 0))

            normalRGBWBlockListState.add(rgbw1)
            normalRGBWBlockListState.add(rgbw2)
            normalRGBWBlockListState.add(rgbw3)
            normalRGBWBlockListState.add(rgbw4)
        } else {
            normalRGBWBlockListState.clear()
            normalRGBWBlockListState.add(mapOf("R" to 255, "G" to 0, "B" to 0, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 54, "G" to 200, "B" to 0, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 0, "G" to 64, "B" to 190, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 90, "G" to 0, "B" to 132, "W" to 32))
            normalRGBWBlockListState.add(mapOf("R" to 128, "G" to 0, "B" to 126, "W" to 0))
            normalRGBWBlockListState.add(mapOf("R" to 0, "G" to 0, "B" to 0, "W" to 255))

            normalRGBWBlockListState.add(rgbw1)
            normalRGBWBlockListState.add(rgbw2)
            normalRGBWBlockListState.add(rgbw3)
            normalRGBWBlockListState.add(rgbw4)
        }

    }

    override fun initView() {
        // Orientation is read once here. Later rotations reach onConfigurationChanged only when
        // the activity handles configuration changes itself.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            curHorizonMargin.value = 48
            curVerticalMargin.value = 16
            columnCount.value = 10

            curSelectorWidth.value = 310
            curSelectorHeight.value = 328
            // The width becomes 620 unless both is0220 and is0320 are true, in which case it stays
            // at 310.
            if (!is0220 || !is0320) curSelectorWidth.value = 620
        } else {
            curHorizonMargin.value = 24
            curVerticalMargin.value = 24
            columnCount.value = 5
        }

        // Must run before the brightness content is set, because brightnessViewModel is lateinit
        // and the bar reads it.
        initListener()

        // 初始化亮度
        binding.brightnessCompose.setContent {
            // The bar shows the shared view model's level. Each change updates that view model and
            // sends the level to the lamp.
            BrightnessProgressBar(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 50.dp, bottom = 40.dp),
                progress = brightnessViewModel.brightness.collectAsState().value,
                onValueChange = {
                    brightnessViewModel.setBrightness(it.toInt())
                    setBrightness(it.toInt())
                }
            )
        }
    }

    private fun initListener() {
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share their state.
        brightnessViewModel = ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]
        switchViewModel = ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
    }


}
