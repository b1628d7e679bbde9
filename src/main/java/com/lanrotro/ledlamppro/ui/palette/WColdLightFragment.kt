/*
 * Drives a white-tone screen made of a ring palette, five preset percentage chips, a Compose
 * brightness bar and an on/off icon. Dragging the ring reports a fraction in 0..1 to the change
 * listener, which rounds it to a whole percent, passes it through setWarmValue to
 * BleTDManager.setMonochrome, and cross-fades the shadows of the two chips on either side of that
 * percent. Tapping a chip selects it and pushes that chip's fixed fraction the same way, which
 * also moves the ring's ball. The flags isUser and isSendData are set just before each
 * setWarmValue call, and they decide whether the ball is moved and whether the value is sent.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentWarmLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.bottomMargin
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.topMargin
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.round

/**
 * Reuses the fragment_warm_light layout and its binding. The preset chips and their labels live in
 * the included layout reached through binding.include.
 */
class WColdLightFragment : EngineFragment<FragmentWarmLightBinding>(R.layout.fragment_warm_light) {

    companion object {
        fun newInstance() = WColdLightFragment()
    }

    /**
     * The chips in 0, 25, 50, 75, 100 order. This stays null until initView fills it, so every use
     * goes through a safe call.
     */
    private var warmYellowShadowLayouts: MutableList<ShadowLayout>? = null
    /**
     * When true, setWarmValue forwards the rounded percent to BleTDManager.setMonochrome.
     */
    private var isSendData = false

    /**
     * When true, setWarmValue moves the ring's ball. The ring listener clears it so a drag does
     * not push the ball back onto itself.
     */
    private var isUser = false
    /**
     * Last fraction applied. The ring listener compares its rounded percent to this one and skips
     * the update when the two are equal.
     */
    private var warmValue = 0F

    /**
     * 滑块进度
     */
    val brightnessState = MutableStateFlow(100)
    // 实际亮度值
    private var brightness = 100

    // 开关状态
    private var isOn = true

    /**
     * Rounds the fraction to a whole percent before showing and sending it. For example, 0.374
     * becomes 37, which appears in tvNum and, when isSendData is set, is what gets sent.
     */
    private fun setWarmValue(value: Float) {
        val progress = round(100 * value).toInt()
        binding.tvNum.text = progress.toString()

        if (isUser)
            binding.rrpWarmYellow.setBallPoint(value)

        if (isSendData)
            BleTDManager.setMonochrome(progress)
        warmValue = value
    }

    // 调整亮度
    private fun setBrightness(value: Int) {
        // Stores the value only after it has been handed to BleTDManager.
        BleTDManager.setWhiteBrightness(value)
        brightness = value
    }

    /**
     * Toggles the white output, swaps the switch icon between the theme's rgbOpen and rgbClose
     * drawables, and then records the new state.
     */
    private fun setOn(value: Boolean) {
        BleTDManager.whiteOpen(value)

        binding.ivSwitch.setImageResource(
            if (value) requireContext().getResource(R.attr.rgbOpen)
            else requireContext().getResource(R.attr.rgbClose)
        )

        isOn = value
    }

    /**
     * Starts at fraction 1 with the ball placed at the end of the ring. Because isSendData is
     * false here, nothing is sent for this initial value.
     */
    override fun initData() {
        isUser = true
        isSendData = false
        setWarmValue(1F)
    }

    override fun initView() {
        binding.include.llPercentage.visibility = View.VISIBLE

        // The chips are listed in ascending order. The click listener and the selection loop
        // identify each chip by its view id, not by its position.
        warmYellowShadowLayouts = arrayListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent
        )
        setCodeWhitePercentage()
        // Starts every chip with a fully transparent shadow until the ring listener or a click
        // tints one.
        warmYellowShadowLayouts?.forEach {
            it.setShadowColor(Color.argb(0, 0, 0, 0))
        }

        // Picks the ring scale and ball width from phoneHeight. For example, a height of 1900
        // fails the first test, passes the second, and gives scale 0.7 with ball width 20.
        val (scale, ballWidth) = when {
            phoneHeight <= 1776 -> Pair(0.62f, 15f)
            phoneHeight <= 1920 -> Pair(0.7f, 20f)
            phoneHeight <= 2064 -> Pair(0.75f, 23f)
            else -> Pair(0.7f, 25f)
        }
        binding.rrpWarmYellow.setRingPaletteScale(scale)
        binding.rrpWarmYellow.setBallWidth(ballWidth)

        binding.rrpWarmYellow.let { rrp ->
            rrp.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits until the ring has a nonzero size and then unregisters itself, so the
                    // switch is sized only once. Its side is 20% of the ring's measured width, so
                    // a 500 px ring gives a 100 px square switch.
                    if (rrp.measuredWidth > 0 && rrp.measuredHeight > 0) {
                        rrp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val value = (binding.rrpWarmYellow.measuredWidth * .2f)
                        val params = binding.ivSwitch.layoutParams
                        params.height = value.toInt()
                        params.width = value.toInt()
                        binding.ivSwitch.layoutParams = params
                    }
                }
            })
        }
        // 启用 Compose 版本的进度条
        binding.brightnessBarCompose.visibility = View.VISIBLE
        binding.brightnessBarCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = topMargin,
                        end = 16.dp,
                        bottom = bottomMargin
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The bar reads brightnessState as Compose state, so writing brightnessState.value
                // redraws it. Each change is also forwarded through setBrightness.
                BrightnessProgressBar(
                    percentage = brightnessState.collectAsState().value,
                    onValueChange = {
                        brightnessState.value = it.toInt()
                        setBrightness(it.toInt())
                    }
                )
            }
        }
        // 设置监听器
        initListener()
    }

    private fun initListener() {

        binding.rrpWarmYellow.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(
                color: Int,
                point: PointF?,
                unit: Float,
                isFromLimit: Boolean
            ) {
                // The reported fraction as a whole percent, for example 0.5 becomes 50. Every
                // later step in this callback uses this value.
                val rows = round(100 * unit).toInt()
                // Only limit-flagged changes that land on a new percent update the value. Other
                // callbacks still refresh the chip highlights below.
                if (isFromLimit) {
                    if (rows != round(100 * warmValue).toInt()) {
                        isUser = false
                        isSendData = true
                        setWarmValue(unit)
                    }
                }

                // Marks a chip selected only when the percent lands exactly on its step. At 30,
                // for example, no chip is selected.
                warmYellowShadowLayouts?.forEach {
                    when (it.id) {
                        R.id.sdl_zero_percent -> {
                            it.isSelected = rows == 0
                        }
                        R.id.sdl_twenty_five_percent -> {
                            it.isSelected = rows == 25
                        }
                        R.id.sdl_fifty_percent -> {
                            it.isSelected = rows == 50
                        }
                        R.id.sdl_seventy_five_percent -> {
                            it.isSelected = rows == 75
                        }
                        R.id.sdl_one_hundred_percent -> {
                            it.isSelected = rows == 100
                        }
                    }
                }

                // The ranges share their end points, and a Kotlin when takes the first branch that
                // matches, so 25 falls into 0..25, 50 into 25..50, and so on. A percent outside
                // 0..100 changes no shadow.
                when (rows) {
                    in 0..25 -> {
                        // Maps 0..25 onto an alpha value in 0..255 and then clamps it to 1..254.
                        // For example, rows 10 gives 102, so the 0% chip's shadow alpha is 153 and
                        // the 25% chip's is 102. At rows 25 the raw 255 becomes 254, leaving the
                        // 0% chip at alpha 1.
                        val change: Int = round(rows * 255 / 25f).toInt().run {
                            if (this == 0) 1 else this
                        }.run {
                            if (this == 255) 254 else this
                        }

                        binding.include.sdlZeroPercent.setShadowColor(
                            Color.argb(
                                255 - change,
                                0,
                                0,
                                0
                            )
                        )
                        binding.include.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                change,
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 25..50 -> {
                        // Same fade shifted by 25. For example, rows 40 gives round(15 × 255 / 25)
                        // = 153, so the 25% chip's shadow alpha is 102 and the 50% chip's is 153.
                        val change: Int = round((rows - 25f) * 255 / 25f).toInt().run {
                            if (this == 0) 1 else this
                        }.run {
                            if (this == 255) 254 else this
                        }

                        binding.include.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                255 - change,
                                0,
                                0,
                                0
                            )
                        )
                        binding.include.sdlFiftyPercent.setShadowColor(
                            Color.argb(
                                change,
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 50..75 -> {
                        // Same fade shifted by 50, moving shadow from the 50% chip to the 75%
                        // chip.
                        val change: Int = round((rows - 50f) * 255 / 25f).toInt().run {
                            if (this == 0) 1 else this
                        }.run {
                            if (this == 255) 254 else this
                        }

                        binding.include.sdlFiftyPercent.setShadowColor(
                            Color.argb(
                                255 - change,
                                0,
                                0,
                                0
                            )
                        )
                        binding.include.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                change,
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 75..100 -> {
                        // Same fade shifted by 75, moving shadow from the 75% chip to the 100%
                        // chip.
                        val change: Int = round((rows - 75f) * 255 / 25f).toInt().run {
                            if (this == 0) 1 else this
                        }.run {
                            if (this == 255) 254 else this
                        }

                        binding.include.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                255 - change,
                                0,
                                0,
                                0
                            )
                        )
                        binding.include.sdlOneHundredPercent.setShadowColor(
                            Color.argb(
                                change,
                                0,
                                0,
                                0
                            )
                        )
                    }
                }

            }
        })

        // A click on any chip walks the whole list. The tapped chip gets a shadow with alpha 191,
        // and every other chip is cleared to transparent.
        warmYellowShadowLayouts?.forEach {
            it.setOnClickListener { view ->
                warmYellowShadowLayouts?.forEach { shadowLayout ->
                    shadowLayout.run {
                        this.isSelected = view.id == this.id
                        this.setShadowColor(
                            if (this.isSelected) Color.argb(
                                191,
                                0,
                                0,
                                0
                            ) else Color.argb(0, 0, 0, 0)
                        )

                        // Both flags are set on every pass, so the selected chip's value both
                        // moves the ball and is sent. Only the tapped chip reaches setWarmValue.
                        isUser = true
                        isSendData = true
                        if (this.isSelected) {
                            when (this.id) {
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

        // Each tap flips the current on/off state.
        binding.ivSwitch.setOnClickListener {
            setOn(!isOn)
        }

    }

    /**
     * Tints the chips along a scale running from black to a fully saturated red-green mix, with
     * blue fixed at 0. For example, the 50% chip is argb(1, 0.5, 0.5, 0).
     */
    private fun setCodeWhitePercentage() {
        binding.include.sdlZeroPercent.setLayoutBackground(
            Color.argb(1f, 0f, 0f, 0f)
        )
        binding.include.sdlTwentyFivePercent.setLayoutBackground(
            Color.argb(1f, 0.25f, 0.25f, 0f)
        )
        binding.include.sdlFiftyPercent.setLayoutBackground(
            Color.argb(1f, 0.5f, 0.5f, 0f)
        )
        binding.include.sdlSeventyFivePercent.setLayoutBackground(
            Color.argb(1f, 0.75f, 0.75f, 0f)
        )
        binding.include.sdlOneHundredPercent.setLayoutBackground(
            Color.argb(1f, 1f, 1f, 0f)
        )
        // The labels on the three darker chips get white text, and those on the two lighter chips
        // get black text.
        binding.include.tvZeroPercent.setTextColor(Color.WHITE)
        binding.include.tvTwentyFivePercent.setTextColor(Color.WHITE)
        binding.include.tvFiftyPercent.setTextColor(Color.WHITE)
        binding.include.tvSeventyFivePercent.setTextColor(Color.BLACK)
        binding.include.tvOneHundredPercent.setTextColor(Color.BLACK)
    }

}
