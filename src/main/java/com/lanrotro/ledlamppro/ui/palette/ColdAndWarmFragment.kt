/*
 * Drives a two-channel white light from one screen: a ring palette picks a warm fraction from 0 to
 * 1, which setWarmValue shows as two complementary percentages and sends to BleTDManager as a
 * warm/cold pair. Five preset shadow layouts jump to fixed fractions, and as the ring moves their
 * shadows cross-fade between neighbouring presets. A Compose brightness bar sends brightness, and
 * a switch toggles the output through an activity-scoped SwitchViewModel whose state also picks
 * the switch icon. switchViewModel is lateinit and is assigned only in initListener (reached from
 * initView), so initData's collector, setBrightness and sendWarmCold all need initView to have run
 * first.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.graphics.Color
import android.graphics.PointF
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentColdAndWarmLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.bottomMargin
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.topMargin
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.currentTwoLineType
import com.lanrotro.ledlamppro.util.currentTwoWayType
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.round

class ColdAndWarmFragment : EngineFragment<FragmentColdAndWarmLightBinding>(R.layout.fragment_cold_and_warm_light) {

    /**
     * Evaluated once when the fragment is constructed; on these devices warm/cold and brightness
     * commands are sent only while the switch state is open.
     */
    private val isThunderLight = currentIsSymphonyThunderDevice()

    /**
     * Assigned in initListener from the activity's ViewModelProvider.
     */
    lateinit var switchViewModel: SwitchViewModel
    /**
     * Null until initView fills it with the five preset layouts; every loop over it uses ?. so it
     * does nothing before then.
     */
    private var warmWhiteShadowLayouts: List<ShadowLayout>? = null
    /**
     * When false, setWarmValue updates the labels but sends nothing; initData keeps it false so
     * the initial value is not sent to the lamp.
     */
    private var isSendData: Boolean = false
    /**
     * When true, setWarmValue also moves the ring's ball; ring drags clear it because the ball is
     * already at the touched point, preset clicks set it.
     */
    private var isUser: Boolean = false
    /**
     * Last fraction applied; the ring listener compares its rounded percent to skip callbacks that
     * would not change the sent value.
     */
    private var warmValue = 0f
    /**
     * Feeds the Compose brightness bar; it is written before setBrightness so the bar shows the
     * value that was just sent.
     */
    val brightnessState = MutableStateFlow(100)
    private var brightness = 100
    private var isOn = true

    /**
     * Rounds the fraction to a whole percent; e.g. 0.3 gives percent 30, top label 70, bottom
     * label 30, and sendWarmCold(70, 30), so warm is always 100 minus percent.
     */
    private fun setWarmValue(value: Float) {
        val percent = round(value * 100).toInt()
        binding.tvTopNum.text = (100 - percent).toString()
        binding.tvBottomNum.text = percent.toString()
        if (isUser) {
            binding.rrpWarm.setBallPoint(value)
        }

        if (isSendData) sendWarmCold(100 - percent, percent)
        warmValue = value
    }

    /**
     * Non-thunder devices always send; thunder devices send only while byOpen is true, yet the
     * local value is stored in both cases.
     */
    private fun setBrightness(value: Int) {
        if (isThunderLight) {
            if (switchViewModel.byOpen.value)
                BleTDManager.setWhiteAndYellowBrightness(value)
        } else {
            BleTDManager.setWhiteAndYellowBrightness(value)
        }
        brightness = value
    }

    /**
     * Sends the open/close command and records the state locally; the view model is updated
     * separately by the caller.
     */
    private fun setOn(value: Boolean) {
        BleTDManager.whiteAndYellowOpen(value)
        isOn = value
    }

    companion object {
        fun newInstance() = ColdAndWarmFragment()
    }

    /**
     * The on/off switch is hidden for bulb and high-voltage two-way types and for the
     * eight-feature two-line type.
     */
    private fun isHideSwitch(): Boolean {
        return currentTwoWayType().isBulbTwoWay || currentTwoWayType().isHighVoltageTwoWay
                || currentTwoLineType().isEightFeatureTwoLine
    }

    /**
     * Same gating as setBrightness: thunder devices drop the pair while byOpen is false.
     */
    private fun sendWarmCold(warm: Int, cold: Int) {
        if (isThunderLight) {
            if (switchViewModel.byOpen.value)
                BleTDManager.warmCold(warm, cold)
        } else {
            BleTDManager.warmCold(warm, cold)
        }
    }

    /**
     * Places the ball at the midpoint and shows 50/50 without sending, then, only while resumed,
     * swaps the switch icon on each byOpen emission; collectLatest cancels an unfinished update
     * when a newer value arrives.
     */
    override fun initData() {
        isUser = true
        isSendData = false
        setWarmValue(0.5f)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                switchViewModel.byOpen.collectLatest {
                    binding.ivSwitch.setImageResource(
                        if (it) requireContext().getResource(R.attr.rgbOpen) else requireContext().getResource(
                            R.attr.rgbClose
                        )
                    )
                }
            }
        }
    }

    override fun initView() {
        binding.include.llPercentage.visibility = View.VISIBLE
        binding.ivSwitch.visibility = if (isHideSwitch()) View.GONE else View.VISIBLE
        warmWhiteShadowLayouts = arrayListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent,
        )

        //初始化暖白
        setWarmWhitePercentage()

        // Thunder devices relabel the presets with colour temperatures.
        if (isThunderLight) {
            setWarmWhiteUI()
        }
        // All preset shadows start fully transparent; the ring listener and preset clicks set them
        // afterwards.
        warmWhiteShadowLayouts?.forEach {
            it.shadowColor = Color.argb(0, 0, 0, 0)
        }

        // Ring scale and ball width depend on the screen height
        val warmParams: Pair<Float, Float> = when {
            // Thresholds are checked top-down and the first match wins; e.g. a height of 1920
            // gives scale 0.7 and ball width 20.
            phoneHeight <= 1776 -> Pair(0.62f, 15f)
            phoneHeight <= 1920 -> Pair(0.7f, 20f)
            phoneHeight <= 2064 -> Pair(0.75f, 23f)
            else -> Pair(0.7f, 25f)
        }
        binding.rrpWarm.setRingPaletteScale(warmParams.first)
        binding.rrpWarm.setBallWidth(warmParams.second)

        val rrpWarm: View = binding.rrpWarm

        // Waits for a layout pass that gives the ring a non-zero size, removes itself so it runs
        // once, then makes the switch a square 20% of the ring width, e.g. a 500 px ring gives a
        // 100 × 100 px switch.
        rrpWarm.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (rrpWarm.measuredWidth > 0 && rrpWarm.measuredHeight > 0) {
                    rrpWarm.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val dimension = binding.rrpWarm.measuredWidth * 0.2f
                    val params = binding.ivSwitch.layoutParams
                    params.width = dimension.toInt()
                    params.height = params.width
                    binding.ivSwitch.layoutParams = params
                }
            }
        })

        binding.brightnessBarCompose.setContent {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = topMargin, end = 16.dp, bottom = bottomMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BrightnessProgressBar(
                    brightness = brightnessState.collectAsState().value,
                    onBrightnessChange = {
                        val progress = it.toInt()
                        if (isThunderLight) {
                            // On thunder devices a progress of 0 is ignored, so brightness can't
                            // drop below 1; other devices pass 0 through.
                            if (progress >= 1) {
                                brightnessState.value = progress
                                setBrightness(progress)
                            }
                        } else {
                            brightnessState.value = progress
                            setBrightness(progress)
                        }
                    }
                )
            }
        }

        initListener()
    }

    private fun initListener() {
        // Scoped to the activity, so the open state is shared with anything else that takes
        // SwitchViewModel from the same activity.
        switchViewModel = ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
        binding.rrpWarm.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            // A user drag that changes the rounded percent is applied with sending on and ball
            // moving off; the highlight and shadow updates below run for every callback, whether
            // or not it came from the user.
            override fun onColorChanged(color: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                val percent = round(unit * 100).toInt()
                if (fromUser) {
                    if (percent != round(warmValue * 100).toInt()) {
                        isUser = false
                        isSendData = true
                        setWarmValue(unit)
                    }
                }
                // A preset is marked selected only when the rounded percent exactly equals its
                // stop.
                warmWhiteShadowLayouts?.forEach {
                    when (it.id) {
                        R.id.sdl_zero_percent -> {
                            it.isSelected = percent == 0
                        }
                        R.id.sdl_twenty_five_percent -> {
                            it.isSelected = percent == 25
                        }
                        R.id.sdl_fifty_percent -> {
                            it.isSelected = percent == 50
                        }
                        R.id.sdl_seventy_five_percent -> {
                            it.isSelected = percent == 75
                        }
                        R.id.sdl_one_hundred_percent -> {
                            it.isSelected = percent == 100
                        }

                    }
                }
                // Cross-fades the two presets bounding the current 25-wide segment: alpha =
                // (percent − segment start) × 10.2, rounded and clamped to 1–254; e.g. 30 gives
                // alpha 51, so the 25% shadow gets 204 and the 50% shadow 51. At shared boundaries
                // the earlier branch wins, so 25 gives the 0% shadow 1 and the 25% shadow 254.
                if (percent in 0..25) {
                    var alpha: Int = round(percent * 10.2f).toInt()  //alpha 0-255
                    if (alpha == 0) {
                        alpha = 1
                    }
                    if (alpha == 255) {
                        alpha = 254
                    }
                    binding.include.sdlZeroPercent.setShadowColor(Color.argb(255 - alpha, 0, 0, 0))
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(alpha, 0, 0, 0))
                } else if (25 <= percent && percent < 51) {
                    var alpha: Int = round((percent - 25) * 10.2f).toInt()  //alpha 0-255
                    if (alpha == 0) {
                        alpha = 1
                    }
                    if (alpha == 255) {
                        alpha = 254
                    }
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(255 - alpha, 0, 0, 0))
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(alpha, 0, 0, 0))
                } else if (50 <= percent && percent < 76) {
                    var alpha: Int = round((percent - 50) * 10.2f).toInt()  //alpha 0-255
                    if (alpha == 0) {
                        alpha = 1
                    }
                    if (alpha == 255) {
                        alpha = 254
                    }
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(255 - alpha, 0, 0, 0))
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(alpha, 0, 0, 0))
                } else if (75 <= percent && percent < 101) {
                    var alpha: Int = round((percent - 75) * 10.2f).toInt()  //alpha 0-255
                    if (alpha == 0) {
                        alpha = 1
                    }
                    if (alpha == 255) {
                        alpha = 254
                    }
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(255 - alpha, 0, 0, 0))
                    binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(alpha, 0, 0, 0))
                }
            }
        })

        // A listener is attached only to a preset that has none yet. A click selects the clicked
        // preset, gives it shadow alpha 191, and clears the others; the selected one sets its
        // fixed fraction with ball moving and sending on.
        warmWhiteShadowLayouts?.forEach {
            if (!it.hasOnClickListeners()) {
                it.setOnClickListener { clickedView ->
                    warmWhiteShadowLayouts?.forEach { shadowLayout ->
                        shadowLayout.isSelected = clickedView.id == shadowLayout.id
                        shadowLayout.setShadowColor(if (shadowLayout.isSelected) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
                        isUser = true
                        isSendData = true
                        if (shadowLayout.isSelected) {
                            when (shadowLayout.id) {
                                R.id.sdl_zero_percent -> {
                                    setWarmValue(0f)
                                }
                                R.id.sdl_twenty_five_percent -> {
                                    setWarmValue(0.25f)
                                }
                                R.id.sdl_fifty_percent -> {
                                    setWarmValue(0.5f)
                                }
                                R.id.sdl_seventy_five_percent -> {
                                    setWarmValue(0.75f)
                                }
                                R.id.sdl_one_hundred_percent -> {
                                    setWarmValue(1f)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both calls read byOpen before it changes, so the command sent and the new view-model
        // state are the same inverted value; the icon then follows through the collector in
        // initData.
        binding.ivSwitch.setOnClickListener {
            setOn(!switchViewModel.byOpen.value)
            switchViewModel.setByOpen(!switchViewModel.byOpen.value)
        }

    }

    /**
     * Colour components run alpha, red, green, blue as floats: blue rises from 0 to 1 across the
     * presets, so the swatches go from yellow to white.
     */
    private fun setWarmWhitePercentage() {
        binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0f))
        binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.25f))
        binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.50f))
        binding.include.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.75f))
        binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 1f))
    }

    /**
     * Labels go from 3000K on the 0% preset to 6000K on the 100% preset, shown at 10sp.
     */
    private fun setWarmWhiteUI() {
        binding.include.tvZeroPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.include.tvTwentyFivePercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.include.tvFiftyPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.include.tvSeventyFivePercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.include.tvOneHundredPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.include.tvZeroPercent.text = "3000K"
        binding.include.tvTwentyFivePercent.text = "4000K"
        binding.include.tvFiftyPercent.text = "4500K"
        binding.include.tvSeventyFivePercent.text = "5000K"
        binding.include.tvOneHundredPercent.text = "6000K"
    }
}
