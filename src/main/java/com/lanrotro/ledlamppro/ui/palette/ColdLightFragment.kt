/*
 * Drives a cold-white light screen where a ring palette and five percentage swatches pick a 0–100
 * value, a Compose brightness bar sets white brightness, and a switch image turns the white
 * channel on or off, each change going out through BleTDManager. setWarmValue is the single sink
 * for the chosen value, and the isUser and isSendData flags must be set right before each call to
 * decide whether the ring pointer is moved and whether the value is sent. The ring's change
 * listener also recomputes swatch selection and crossfades swatch shadows.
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
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentColdLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.bottomMargin
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.topMargin
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.round as rint

class ColdLightFragment :
    EngineFragment<FragmentColdLightBinding>(R.layout.fragment_cold_light) {
    companion object {
        fun newInstance(): ColdLightFragment {
            return ColdLightFragment()
        }
    }

    /**
     * Shared between the Compose bar and this class: the bar reads it through collectAsState and
     * its callback writes it back, so the bar recomposes with the new value.
     */
    val brightnessState = MutableStateFlow(100)

    private var coldWhiteShadowLayouts: List<ShadowLayout>? = null  //白光的shadowLayout
    private var isUser = false      //true代表需要同步移动指针（点击了百分比），false代表指针由用户拖动
    private var isSendData = false  //false不需要发送数据，true需要发送数据
    private var warmValue = 0f      //当前冷光值
    /**
     * Last values sent; isOn starts true, so the first switch tap sends off.
     */
    private var brightness = 100
    private var isOn = true

    private fun setWarmValue(value: Float) {
        // Turns the 0..1 fraction into a whole percent, e.g. 0.337 gives round(33.7) = 34; text
        // and BLE use this rounded number while warmValue keeps the raw fraction.
        val roundNum = rint(100 * value).toInt()
        binding.tvNum.text = "$roundNum"
        // When the ring itself was dragged the pointer is already in place, so it is only pushed
        // for swatch taps and initData.
        if (isUser) {
            binding.rrpWarm.setBallPoint(value)
        }
        if (isSendData) {
            BleTDManager.setMonochrome(roundNum)
        }
        // Stored last so the ring listener can compare incoming values against the previously
        // applied one.
        warmValue = value
    }

    private fun setBrightness(value: Int) {
        BleTDManager.setWhiteBrightness(value)
        brightness = value
    }

    /**
     * Sends the new state first, then swaps the icon using the theme attributes rgbOpen or
     * rgbClose.
     */
    private fun setOn(value: Boolean) {
        BleTDManager.whiteOpen(value)
        binding.ivSwitch.setImageResource(if (value) getResource(requireContext(), R.attr.rgbOpen) else getResource(requireContext(), R.attr.rgbClose))
        isOn = value
    }

    override fun initData() {
        // Moves the pointer to full scale and shows 100 without sending anything to the lamp.
        isUser = true
        isSendData = false
        setWarmValue(1f)
    }

    override fun initView() {
        binding.include.llPercentage.visibility = View.VISIBLE
        coldWhiteShadowLayouts = arrayListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent
        )
        setCodeWhitePercentage()
        // Every shadow starts transparent; the ring listener fades them in as the value moves.
        coldWhiteShadowLayouts?.forEach { shadowLayout ->
            shadowLayout.setShadowColor(Color.argb(0, 0, 0, 0))
        }
        // Screen height picks ring scale and ball width, e.g. a height of 1920 falls in the second
        // branch giving 0.70 and 20f; heights above 2064 go back to 0.70 scale with the widest
        // ball.
        val (scale, width) = when {
            phoneHeight <= 1776 -> 0.62f to 15f
            phoneHeight <= 1920 -> 0.70f to 20f
            phoneHeight <= 2064 -> 0.75f to 23f
            else -> 0.70f to 25f
        }
        binding.rrpWarm.setRingPaletteScale(scale)
        binding.rrpWarm.setBallWidth(width)
        binding.rrpWarm.let { rrp ->
            rrp.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Early layout passes can report zero size, so sizing waits for a positive
                    // measurement and then removes the listener.
                    if (rrp.measuredWidth > 0 && rrp.measuredHeight > 0) {
                        // 确保只调用一次
                        rrp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val ivSwitch = binding.ivSwitch
                        val layoutParams = ivSwitch.layoutParams
                        // The switch icon is made square at a fifth of the ring's width, e.g. an
                        // 800 px ring gives a 160 px icon.
                        val size = (binding.rrpWarm.measuredWidth * 0.2f).toInt()
                        layoutParams.height = size
                        layoutParams.width = size
                        ivSwitch.layoutParams = layoutParams
                    }
                }
            })
        }
        binding.brightnessBarCompose.visibility = View.VISIBLE
        binding.brightnessBarCompose.setContent {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = topMargin,
                    end = 16.dp,
                    bottom = bottomMargin
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BrightnessProgressBar(
                    value = brightnessState.collectAsState().value,
                ) { value ->
                    brightnessState.value = value.toInt()
                    // The bar value is truncated by toInt before being stored and sent.
                    setBrightness(value.toInt())
                }
            }
        }
        initListener()
    }

    private fun initListener() {
        binding.rrpWarm.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                // Rounded percent of the ring position, used both for the change check and for the
                // swatch highlighting below.
                val unitRound = rint(unit * 100).toInt()
                if (fromUser) {
                    // Drag events that leave the rounded percent unchanged are dropped, so the
                    // same value is not resent; isUser is cleared so setWarmValue does not push
                    // the pointer back.
                    if (unitRound != rint(warmValue * 100).toInt()) {
                        isUser = false
                        isSendData = true
                        setWarmValue(unit)
                    }
                }
                // Only exact multiples of 25 highlight a swatch, so dragging to 26 leaves none
                // selected.
                coldWhiteShadowLayouts?.forEach { shadowLayout ->
                    when (shadowLayout.id) {
                        R.id.sdl_zero_percent -> {
                            shadowLayout.isSelected = unitRound == 0
                        }
                        R.id.sdl_twenty_five_percent -> {
                            shadowLayout.isSelected = unitRound == 25
                        }
                        R.id.sdl_fifty_percent -> {
                            shadowLayout.isSelected = unitRound == 50
                        }
                        R.id.sdl_seventy_five_percent -> {
                            shadowLayout.isSelected = unitRound == 75
                        }
                        R.id.sdl_one_hundred_percent -> {
                            shadowLayout.isSelected = unitRound == 100
                        }
                    }
                }
                // Crossfades shadow alpha between the two swatches around the value, scaling the
                // 0..25 offset by 10.2 to 0..255; e.g. 10 gives 102, so the left swatch gets 153
                // and the right 102. Offset 0 is raised to 1 and 255 lowered to 254, keeping both
                // alphas within 1..254. The ranges overlap at 25, 50 and 75, where the earlier
                // branch wins: 25 gives the 0% swatch alpha 1 and the 25% swatch 254. Swatches
                // outside the current pair keep their previous shadow.
                if (0 <= unitRound && unitRound < 26) {
                    val unitRoundOne = rint(unitRound * 10.2f).toInt()
                    val range = if (unitRoundOne == 0) 1 else unitRoundOne
                    val current = if (range == 255) 254 else range
                    binding.include.sdlZeroPercent.setShadowColor(Color.argb(255 - current, 0, 0, 0))
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(current, 0, 0, 0))
                } else if (25 <= unitRound && unitRound < 51) {
                    val unitRoundOne = rint((unitRound - 25) * 10.2f).toInt()
                    val range = if (unitRoundOne == 0) 1 else unitRoundOne
                    val current = if (range == 255) 254 else range
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(255 - current, 0, 0, 0))
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(current, 0, 0, 0))
                } else if (50 <= unitRound && unitRound < 76) {
                    val unitRoundOne = rint((unitRound - 50) * 10.2f).toInt()
                    val range = if (unitRoundOne == 0) 1 else unitRoundOne
                    val current = if (range == 255) 254 else range
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(255 - current, 0, 0, 0))
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(current, 0, 0, 0))
                } else if (75 <= unitRound && unitRound < 101) {
                    val unitRoundOne = rint((unitRound - 75) * 10.2f).toInt()
                    val range = if (unitRoundOne == 0) 1 else unitRoundOne
                    val current = if (range == 255) 254 else range
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(255 - current, 0, 0, 0))
                    binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(current, 0, 0, 0))
                }
            }
        })
        coldWhiteShadowLayouts?.forEach { shadowLayout ->
            shadowLayout.setOnClickListener {
                coldWhiteShadowLayouts?.forEach { sdl ->
                    sdl.isSelected = it.id == sdl.id
                    sdl.setShadowColor(if (sdl.isSelected) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
                    // The flags are set on every pass, but only the selected swatch calls
                    // setWarmValue, which moves the pointer and sends the preset percent.
                    isUser = true
                    isSendData = true
                    if (sdl.isSelected) {
                        when (sdl.id) {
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

        binding.ivSwitch.setOnClickListener {
            // Flips the current state, sending it and updating the icon through setOn.
            setOn(!isOn)
        }
    }

    /**--------------------------------------------------------------------
     *  白光百分比UI设置
     *  --------------------------------------------------------------------
     */
    private fun setCodeWhitePercentage() {
        binding.include.let {
            // Backgrounds are grey levels matching each percentage, from black at 0% to white at
            // 100%.
            it.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 0f, 0f, 0f))
            it.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1f, 0.25f, 0.25f, 0.25f))
            it.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 0.5f, 0.5f, 0.5f))
            it.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1f, 0.75f, 0.75f, 0.75f))
            it.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 1f))
            // White labels sit on the three darker swatches and black labels on the two lightest.
            it.tvZeroPercent.setTextColor(Color.WHITE)
            it.tvTwentyFivePercent.setTextColor(Color.WHITE)
            it.tvFiftyPercent.setTextColor(Color.WHITE)
            it.tvSeventyFivePercent.setTextColor(Color.BLACK)
            it.tvOneHundredPercent.setTextColor(Color.BLACK)
        }
    }

    /**
     * True when LPHelper reports a two-broadcast device for the current original name, or when the
     * current device type is WAY1 or WAY2.
     */
    private fun isSupportNewUI(): Boolean =
        LPHelper.isTwoBroadcastDevice(currentOriginalName()) ||
                 currentDeviceType() == AppConstant.BleDeviceType.WAY1 || currentDeviceType() == AppConstant.BleDeviceType.WAY2

}
