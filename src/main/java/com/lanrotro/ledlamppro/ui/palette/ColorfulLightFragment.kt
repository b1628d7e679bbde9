/*
 * Hosts the lamp's colour page: a colour ring, RGB sliders, an RGB text dialog, preset and custom
 * colour blocks and a brightness bar, all as Compose content inside a view-binding layout. Every
 * colour source emits into normalColorState, and one collector in initData stores the colour in a
 * custom slot when needed and sends it over BleTDManager, adjusted for the device type. initView
 * wires the listeners and view models before the composables that read them, and initData builds
 * the block list and starts the collectors. On two-in-one devices a broadcast receiver keeps the
 * group buttons in step with outside changes; it is registered in initData and unregistered in
 * onDestroy.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.data.GroupNumberManager
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.databinding.FragmentColorfulLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.palette.RgbDialogContent
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.PaletteRGBComponent
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.*
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ColorfulLightFragment : EngineFragment<FragmentColorfulLightBinding>(R.layout.fragment_colorful_light) {

    companion object {
        fun newInstance(): ColorfulLightFragment {
            return ColorfulLightFragment()
        }
    }

    /**
     * Assigned in initListener, and the brightness bar in initView reads it, so initListener has
     * to run first.
     */
    private lateinit var brightnessViewModel: BrightnessViewModel

    /**
     * Reads always come from currentColor1() rather than the backing field, and writes pass
     * through updateCurrentColor1 first, so the first custom slot holds whatever those helpers
     * hold. A value of 0 marks the slot empty, which is how initBlackList and the delete handler
     * treat it.
     */
    private var color1: Int = 0
        get() = currentColor1()
        set(value) {
            updateCurrentColor1(value)
            field = value
        }
    /**
     * Same pattern as color1, for the custom slot at list index 7.
     */
    private var color2: Int = 0
        get() = currentColor2()
        set(value) {
            updateCurrentColor2(value)
            field = value
        }
    /**
     * Same pattern as color1, for the custom slot at list index 8.
     */
    private var color3: Int = 0
        get() = currentColor3()
        set(value) {
            updateCurrentColor3(value)
            field = value
        }
    /**
     * Same pattern as color1, for the custom slot at list index 9.
     */
    private var color4: Int = 0
        get() = currentColor4()
        set(value) {
            updateCurrentColor4(value)
            field = value
        }

    /**
     * Set to true when an empty custom block is picked or when the ring or sliders change the
     * colour. While it is true, the colour sink writes each new colour into the selected block if
     * that block is one of indices 6 to 9. Nothing in this class sets it back to false.
     */
    var isChangeColor = false

    lateinit var switchViewModel: SwitchViewModel
    /**
     * Read once when the fragment is constructed. On such devices, colour and brightness are sent
     * only while RGB output is switched on.
     */
    val isThunderLight =
        currentIsSymphonyThunderDevice()

    /**
     * Holds the preset colours from the resource array, followed by four custom slots that are
     * null when empty. The code addresses the custom slots as indices 6 to 9.
     */
    val normalColorBlockListState = mutableStateListOf<Int?>()
    /**
     * -1 means no block is selected.
     */
    val curBlockIndex = MutableStateFlow(-1)

    /**
     * Drives the switch button: true shows the RGB slider panel and hides the ring, and false does
     * the reverse.
     */
    private val isShowRing = MutableStateFlow<Boolean>(false)
    /**
     * Last brightness percent, used to scale colours for colourful sync lamps. It starts at 100,
     * so colours go out unscaled until the bar is moved.
     */
    private var brightness = 100
    /**
     * Holds the current colour. A replay of one keeps the latest value in replayCache, so
     * setBrightness can read it and late collectors receive it.
     */
    @SuppressLint("CheckResult", "NotifySetDataSetChanged")
    val normalColorState = MutableSharedFlow<Int>(replay = 1)

    private var isOn: Boolean = true

    private val isTwoInOne = currentDeviceType().isTwoInOne()
    private val isTwoInOnePartition = isSupportedCarPartition()
    private val isColorfulSyncLamp = currentDeviceType().isColorfulSyncLamp()

    /**
     * Colourful sync lamps get no brightness command here. Instead the last emitted colour is
     * combined with value / 100 through ColorUtils.newColor and sent as RGB, so a value of 50
     * passes 0.5f. replayCache.last() needs at least one emission, which the red seed in initData
     * supplies.
     */
    private fun setBrightness(value: Int) {
        if (isColorfulSyncLamp) {
            val mixColor = ColorUtils.newColor(value / 100f, normalColorState.replayCache.last())
            BleTDManager.setRGBColor(Color.red(mixColor), Color.green(mixColor), Color.blue(mixColor))
        } else {
            // Thunder devices get no brightness command while RGB output is off, but the value is
            // still stored below.
            if (isThunderLight) {
                if (switchViewModel.rgbOpen.value) {
                    BleTDManager.setRGBBrightness(value)
                }
            } else {
                BleTDManager.setRGBBrightness(value)
            }
        }
        brightness = value
    }

    /**
     * Sends the on or off command and records the state; callers update switchViewModel
     * separately.
     */
    private fun setOn(value: Boolean) {
        BleTDManager.rgbOpen(value)
        isOn = value
    }

    override fun initData() {

        // Fills the block list before the composable first reads it.
        initBlackList()

        binding.colorBlockCompose.setContent {

            ProTheme {

                val modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .padding(bottom = 20.dp)
                val selectedIndex = curBlockIndex.collectAsState().value

                ColorBlackSelect(
                    modifier = modifier,
                    curSelectColorBlockIndex = selectedIndex,
                    normalColorBlockListState,
                    onBlockSelect = { index, color ->

                        lifecycleScope.launch {
                            // A filled block re-emits its colour, which the sink sends to the
                            // device. An empty custom block emits nothing and only arms
                            // isChangeColor, so the next ring or slider colour lands in it.
                            curBlockIndex.value = index
                            color?.let {
                                normalColorState.emit(it)
                            }
                            if (color == null) {
                                isChangeColor = true
                            }
                        }

                    }) { index, deleteColor ->

                    curBlockIndex.value = index
                    // Deleting clears a custom slot by storing 0, the empty marker, and nulling
                    // its list entry. Indices outside 6 to 9 fall through with no change, so
                    // preset colours cannot be removed.
                    when (curBlockIndex.value) {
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

                }

            }

        }

        // The seed is emitted before the collector below starts. With a replay of one, the
        // collector receives it first, and drop(1) skips it.
        lifecycleScope.launchWhenCreated {

            normalColorState.emit(Color.RED)

            launch {

                // Single sink for colours from the ring, the sliders and the blocks. It fills the
                // selected custom slot while isChangeColor is set, then sends the colour to the
                // device. The starting red above only seeds the replay that setBrightness reads: it is
                // not sent, so opening the page leaves the lamp as it is.
                normalColorState.drop(1).collect {

                    // Example: select the empty block 7, then pick blue on the ring. Blue is
                    // stored at list index 7 and in color2, then sent below.
                    if (isChangeColor) {
                        if (curBlockIndex.value == 6) {
                            normalColorBlockListState[6] = it
                            color1 = it
                        }
                        if (curBlockIndex.value == 7) {
                            normalColorBlockListState[7] = it
                            color2 = it
                        }
                        if (curBlockIndex.value == 8) {
                            normalColorBlockListState[8] = it
                            color3 = it
                        }
                        if (curBlockIndex.value == 9) {
                            normalColorBlockListState[9] = it
                            color4 = it
                        }
                    }

                    val red = Color.red(it)
                    val green = Color.green(it)
                    val blue = Color.blue(it)
                    // Thunder devices get the raw colour only while RGB is on. Other devices
                    // always get it, and colourful sync lamps get it scaled first: at brightness
                    // 40 the colour passes through newColor with 0.4f.
                    if (isThunderLight) {
                        if (switchViewModel.rgbOpen.value) {
                            BleTDManager.setRGBColor(
                                red,
                                green,
                                blue
                            )
                        }
                    } else {
                        val mixColor = if (isColorfulSyncLamp) ColorUtils.newColor(brightness / 100f, it) else it
                        BleTDManager.setRGBColor(
                            Color.red(mixColor),
                            Color.green(mixColor),
                            Color.blue(mixColor)
                        )
                    }
                }

            }
            launch {
                // Swaps the switch icon between the theme's rgbOpen and rgbClose attributes
                // whenever the activity-scoped state changes, whether the change comes from this
                // fragment or from another holder of that view model.
                switchViewModel.rgbOpen.collectLatest {
                    binding.ivSwitch.setImageResource(
                        if (it) {
                            getResource(requireContext(), R.attr.rgbOpen)
                        } else {
                            getResource(requireContext(), R.attr.rgbClose)
                        }
                    )
                }

            }


        }

        // The receiver is registered only for two-in-one devices, and onDestroy unregisters it
        // under the same test, so the two calls stay paired.
        if (isTwoInOne) {
            register()
        }

    }

    /**
     * Rebuilds the list from scratch on each call: presets first, then the four custom slots in
     * order. Each slot is added as its colour, or as null when the stored value is 0.
     */
    private fun initBlackList() {
        normalColorBlockListState.clear()
        normalColorBlockListState.addAll(intArray(R.array.bc_palette_normal_color_block_array).toList())
        if (color1 != 0) {
            normalColorBlockListState.add(
                color1
            )
        } else {
            normalColorBlockListState.add(
                null
            )
        }
        if (color2 != 0) {
            normalColorBlockListState.add(
                color2
            )
        } else {
            normalColorBlockListState.add(
                null
            )
        }
        if (color3 != 0) {
            normalColorBlockListState.add(
                color3
            )
        } else {
            normalColorBlockListState.add(
                null
            )
        }
        if (color4 != 0) {
            normalColorBlockListState.add(
                color4
            )
        } else {
            normalColorBlockListState.add(
                null
            )
        }
    }

    @SuppressLint("CheckResult", "UseCompatLoadingForDrawables")
    override fun initView() {

        // initListener assigns both view models, so it has to run before any composable below
        // reads them.
        initPaletteSize()
        initListener()
        initAttr()

        binding.rgbShadowCompose.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Tints the shadow with the current colour. The initial 0 applies only until the replayed
        // colour arrives.
        binding.rgbShadowCompose.setContent {

            RGBShadow(
                modifier = Modifier, normalColorState.collectAsState(initial = 0).value,
            )

        }

        binding.rgbCompose.setContent {
            val coroutineScope = rememberCoroutineScope()
            // Slider changes arm isChangeColor just as ring changes do, so they can also fill a
            // selected empty custom slot.
            PaletteRGBComponent(onColorChange = { rgb ->
                coroutineScope.launch {
                    isChangeColor = true
                    normalColorState.emit(rgb.toInt())
                }
            })

        }

        binding.rgbButtonCompose.setContent {

            // Dialog visibility lives only in this composable's remembered state, and tapping the
            // RGB text below sets it.
            val showRgbDialog = remember {
                mutableStateOf(false)
            }

            val color = normalColorState.collectAsState(initial = 0).value

            val coroutineScope = rememberCoroutineScope()

            if (showRgbDialog.value) {

                ProTheme {

                    RgbDialogContent(
                        lastValue = color,
                        rgbDialog = showRgbDialog,
                        scope = coroutineScope,
                        normalColorState = normalColorState,
                        onRGBWChange = {}
                    )

                }

            }

            RGBText(
                modifier = Modifier.clickable {
                    showRgbDialog.value = true
                },
                red = Color.red(color),
                green = Color.green(color),
                blue = Color.blue(color)
            )

        }

        binding.rgbSwitchButtonCompose.setContent {
            val showRing = isShowRing.collectAsState().value
            // Ring mode shows the ring, and shows the shadow only when the on/off icon is hidden,
            // matching initPaletteSize. Slider mode hides the ring, the icon and the shadow
            // together.
            RGBSwitchButton(modifier = Modifier, isOn = showRing) {
                isShowRing.value = it
                if (!isShowRing.value) {
                    binding.rrpColorful.visibility = View.VISIBLE
                    binding.ivSwitch.visibility = if (currentDeviceType().isContainWCTorW()) View.VISIBLE else View.GONE
                    binding.rgbShadowCompose.visibility = if (binding.ivSwitch.isVisible) View.GONE else View.VISIBLE
                    binding.rgbCompose.visibility = View.GONE
                } else {
                    binding.rgbCompose.visibility = View.VISIBLE
                    binding.ivSwitch.visibility = View.GONE
                    binding.rgbShadowCompose.visibility = View.GONE
                    binding.rrpColorful.visibility = View.GONE
                }
            }
        }

        binding.brightnessCompose.setContent {

            BrightnessProgressBar(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 50.dp, bottom = 40.dp),
                progress = brightnessViewModel.brightness.collectAsState().value
            ) {
                // On thunder devices a progress below 1 is ignored, so neither the view model nor
                // the lamp changes. On other devices a progress of 0.7 truncates to 0 and is sent
                // as 0. The view model is updated before the device command goes out.
                if (!(isThunderLight && it < 1)) {
                    brightnessViewModel.setBrightness(it.toInt())
                    setBrightness(
                        it.toInt()
                    )
                }
            }

        }

    }

    /**
     * The group rows show only on two-in-one devices, and the area row only where car partition is
     * supported. The area toggles start from GroupNumberManager, and updateBtnState then replaces
     * the group label selection with the stored TwoInOneSelectedDevice flags.
     */
    private fun initAttr() {
        binding.llGroup.isVisible = isTwoInOne
        binding.llGroupNumber.isVisible = isTwoInOne && isSupportedCarPartition()
        binding.tvGroupColorful.isSelected = true
        binding.tvGroupSymphony.isSelected = true
        binding.ivOneArea.isSelected = GroupNumberManager.isCentralSelected
        binding.tvOneArea.isSelected = GroupNumberManager.isCentralSelected
        binding.ivTwoArea.isSelected = GroupNumberManager.isDoorsSelected
        binding.tvTwoArea.isSelected = GroupNumberManager.isDoorsSelected
        updateBtnState()
    }

    private fun initPaletteSize() {
        // Picks the ring scale and ball width by phoneHeight band. For example, 1900 falls in the
        // second band and gives 0.65 and 24.
        val (widthScale, ballWidth) = when {
            phoneHeight <= 1800 -> 0.54f to 18f
            phoneHeight <= 1920 -> 0.65f to 24f
            phoneHeight <= 2064 -> 0.7f to 28f
            else -> 0.7f to 35f
        }

        binding.rrpColorful.setRingPaletteScale(widthScale)

        binding.rrpColorful.setBallWidth(ballWidth)

        //获取控件宽高之后回调
        val rootView = binding.rrpColorful
        // The size is set after layout, because the measured width is 0 until then.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (rootView.measuredWidth > 0 && rootView.measuredHeight > 0) {
                    //移除布局监听 防止后期多次回调
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    //获取控件的宽
                    val layoutWidth: Int = rootView.measuredWidth

                    // Makes the on/off icon a square one fifth of the ring view's width, so a
                    // width of 1000 gives 200 by 200.
                    val switchSize = layoutWidth * 0.2f

                    val layoutParams = binding.ivSwitch.layoutParams

                    layoutParams.height = switchSize.toInt()
                    layoutParams.width = switchSize.toInt()
                    binding.ivSwitch.layoutParams = layoutParams

                }
            }
        })

        // The shadow is hidden whenever the on/off icon shows, so the two never appear together.
        binding.ivSwitch.isVisible = currentDeviceType().isContainWCTorW()
        binding.rgbShadowCompose.isGone = binding.ivSwitch.isVisible

    }

    @SuppressLint("NotifySetDataSetChanged")
    private fun initListener() {
        brightnessViewModel =
            ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]
        switchViewModel =
            ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
        binding.rrpColorful.setOnColorfulChangeListener(object :
            RainbowRingPalette.OnColorfulChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                // Changes reported with fromUser false are not emitted, so only drags reach the
                // colour sink.
                if (fromUser) {
                    lifecycleScope.launch {
                        isChangeColor = true
                        normalColorState.emit(color)
                    }
                }
            }
        })

        binding.ivSwitch.setOnClickListener {
            // Both lines read rgbOpen before it changes, so the device command and the stored
            // state get the same toggled value.
            setOn(!switchViewModel.rgbOpen.value)
            switchViewModel.setRgbOpen(!switchViewModel.rgbOpen.value)
        }

        // Toggles the stored flag, and updateBtnState then rereads it. Because each label is
        // disabled while the other is unselected, the two groups can never both be deselected.
        binding.tvGroupColorful.setOnClickListener {
            val isSelected = binding.tvGroupColorful.isSelected
            TwoInOneSelectedDevice.colorfulSelected = !isSelected
            updateBtnState()
        }

        binding.tvGroupSymphony.setOnClickListener {
            val isSelected = binding.tvGroupSymphony.isSelected
            TwoInOneSelectedDevice.symphonySelected = !isSelected
            updateBtnState()
        }

        // The icon, the text and the GroupNumberManager flag flip together so they stay matched.
        binding.llOneArea.setOnClickListener {
            val isSelected = binding.ivOneArea.isSelected
            binding.ivOneArea.isSelected = !isSelected
            binding.tvOneArea.isSelected = !isSelected
            GroupNumberManager.isCentralSelected = !isSelected
        }

        binding.llTwoArea.setOnClickListener {
            val isSelected = binding.ivTwoArea.isSelected
            binding.ivTwoArea.isSelected = !isSelected
            binding.tvTwoArea.isSelected = !isSelected
            GroupNumberManager.isDoorsSelected = !isSelected
        }
    }

    /**
     * Example: with colorful off, the symphony label is disabled, so symphony stays selected. On
     * partitioned devices the area row becomes INVISIBLE rather than GONE when colorful is off, so
     * its space stays reserved.
     */
    private fun updateBtnState() {
        binding.tvGroupColorful.isSelected = TwoInOneSelectedDevice.colorfulSelected
        binding.tvGroupSymphony.isSelected = TwoInOneSelectedDevice.symphonySelected

        binding.tvGroupColorful.isEnabled = TwoInOneSelectedDevice.symphonySelected
        binding.tvGroupSymphony.isEnabled = TwoInOneSelectedDevice.colorfulSelected

        if (isTwoInOnePartition) {
            binding.llGroupNumber.visibility = if (!TwoInOneSelectedDevice.colorfulSelected) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Android 13 and later require an export flag when a receiver is registered at runtime, so the
     * receiver is registered as exported there.
     */
    private fun register() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, filter)
        }
    }

    /**
     * Handles only the two-in-one update action, which rereads the group flags into the buttons.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message" -> {
                    onTwoInOneBtnMessage()
                }
            }
        }

    }

    private fun onTwoInOneBtnMessage() {
        updateBtnState()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isTwoInOne) {
            activity?.unregisterReceiver(receiver)
        }
    }
}
