/*
 * Controls a lamp's warm-yellow channel: a ring palette picks a warm level from 0 to 1, five
 * preset buttons jump to 0, 25, 50, 75 or 100 percent, a Compose slider sets brightness and an
 * image button toggles the channel, each sending its value through BleTDManager. The flags isUser
 * and isSendData are set just before each setWarmValue call and decide whether the ring's ball is
 * moved and whether a warm command is sent. Ring drags send data without moving the ball, preset
 * taps do both, and initData does neither send. The palette listener also cross-fades the shadows
 * of the two presets around the current percentage.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.annotation.SuppressLint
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
import kotlin.math.round as rint

class WarmLightFragment : EngineFragment<FragmentWarmLightBinding>(R.layout.fragment_warm_light) {

    /**
     * 使用 StateFlow 管理滑动条位置
     */
    val brightnessState = MutableStateFlow(100)
    /**
     * Last brightness passed to setBrightness; the slider itself reads brightnessState, not this
     * field.
     */
    private var brightness = 100

    companion object {

        fun newInstance(): WarmLightFragment {
            return WarmLightFragment()
        }
    }

    /**
     * 黄色按钮集合
     */
    private var warmYellowShadowLayouts: MutableList<ShadowLayout>? = null

    /**
     * 黄色按钮是否打开
     */
    private var isOn = true

    /**
     * 黄色值
     */
    private var warmValue = 0f

    /**
     * 是否需要更新色环小球位置
     */
    private var isUser = false

    /**
     * 是否发送颜色数据
     */
    private var isSendData = false

    @SuppressLint("SetTextI18n")
    private fun setWarmValue(value: Float) {
        // Turns the 0–1 fraction into a whole percent, e.g. 0.736 gives 73.6, rounded to 74, which
        // is both shown and sent.
        val warmNum = rint(100 * value).toInt()
        binding.tvNum.text = "$warmNum"
        // Only moves the ball when the change did not come from the ring itself, so a drag does
        // not have the ball pushed back under the finger.
        if (isUser) {
            binding.rrpWarmYellow.setBallPoint(value)
        }
        if (isSendData) {
            BleTDManager.warm(warmNum)
        }
        // Stored last so the palette listener can compare the next rounded percent against the
        // current one.
        warmValue = value
    }

    /**
     * Sends the brightness over BLE and records it.
     */
    private fun setBrightness(brightness: Int) {
        BleTDManager.setYellowBrightness(brightness)
        this.brightness = brightness
    }

    /**
     * Sends the open/close state, swaps the icon from a theme attribute, and stores the state so
     * the switch click can invert it.
     */
    private fun setOn(on: Boolean) {
        BleTDManager.yellowOpen(on)
        binding.ivSwitch.setImageResource(
            if (on) {
                getResource(requireContext(), R.attr.rgbOpen)
            } else {
                getResource(requireContext(), R.attr.rgbClose)
            }
        )
        isOn = on
    }

    override fun initData() {
        // With isUser true and isSendData false, this places the ball at full warm and shows 100
        // without sending a BLE command.
        isUser = true
        isSendData = false
        setWarmValue(1f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        //显示百分比
        binding.include.llPercentage.visibility = View.VISIBLE

        //黄色按钮
        warmYellowShadowLayouts = mutableListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent
        )
        // Gives each preset its black-to-yellow background and a readable label colour before the
        // shadows are cleared below.
        setWarmYellowPercentage()

        warmYellowShadowLayouts?.let { warmYellowShadowLayouts ->
            for (shadowLayout in warmYellowShadowLayouts) {
                // Every preset starts with a fully transparent shadow; the palette listener and
                // the preset clicks set alpha later.
                shadowLayout.setShadowColor(Color.argb(0, 0, 0, 0))
            }
        }

        // 计算参数：返回 (色环缩放比例, 小球宽度)
        val (customSize, ranges) = when {
            // Ring scale and ball width step with screen height, e.g. a height of 1800 falls in
            // the second band, giving scale 0.7 and width 20; above 2064 the scale drops back to
            // 0.7 with width 25.
            phoneHeight <= 1776 -> 0.62f to 15f
            phoneHeight <= 1920 -> 0.7f to 20f
            phoneHeight <= 2064 -> 0.75f to 23f
            else -> 0.7f to 25f
        }

        // 应用
        binding.rrpWarmYellow.apply {
            setRingPaletteScale(customSize)
            setBallWidth(ranges)
        }

        //测量完成后按色环宽度设置开关大小
        val warmYellowViewTreeObserver: ViewTreeObserver = binding.rrpWarmYellow.viewTreeObserver
        warmYellowViewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the ring has a real size, removes itself so it runs once, then makes
                // the switch square at 20% of the ring width, e.g. a 900 px ring gives a 180 px
                // switch.
                if (binding.rrpWarmYellow.measuredWidth > 0 && binding.rrpWarmYellow.measuredHeight > 0) {
                    binding.rrpWarmYellow.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val colorBar = binding.rrpWarmYellow.measuredWidth.toFloat() * 0.2f
                    val layoutParams = binding.ivSwitch.layoutParams
                    layoutParams.width = colorBar.toInt()
                    layoutParams.height = colorBar.toInt()
                    binding.ivSwitch.layoutParams = layoutParams
                }
            }
        })

        // 使用 Compose 实现滑动条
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
                // collectAsState recomposes the slider whenever brightnessState changes;
                // onValueChange writes both the state and the BLE value, truncating the float with
                // toInt.
                val brightness = brightnessState.collectAsState().value
                BrightnessProgressBar(value = brightness, onValueChange = { newValue ->
                    brightnessState.value = newValue.toInt()
                    setBrightness(newValue.toInt())

                })
            }
        }

        // Must come after warmYellowShadowLayouts is built above, since the listeners iterate that
        // list.
        initListener()
    }

    private fun initListener() {
        binding.rrpWarmYellow.setOnChangeListener(object :
            RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(
                color: Int,
                colorBarPostion: PointF?,
                unit: Float,
                isFromUser: Boolean,
            ) {
                // Percent from the ring, rounded the same way as in setWarmValue so the two can be
                // compared.
                val value = rint(100 * unit).toInt()
                // Only user drags that change the rounded percent are applied, e.g. 0.501 then
                // 0.504 both round to 50 and the second is ignored; isUser false keeps the ball
                // where the finger put it.
                if (isFromUser && value != rint(100 * warmValue).toInt()) {
                    isUser = false
                    isSendData = true
                    setWarmValue(unit)
                }

                //设置标识
                warmYellowShadowLayouts?.let { warmYellowShadowLayouts ->
                    for (shadowLayout in warmYellowShadowLayouts) {
                        // Runs for every palette event, user or not, and selects a preset only
                        // when the percent matches its value exactly.
                        when (shadowLayout.id) {
                            R.id.sdl_zero_percent -> shadowLayout.isSelected = value == 0
                            R.id.sdl_twenty_five_percent -> shadowLayout.isSelected = value == 25
                            R.id.sdl_fifty_percent -> shadowLayout.isSelected = value == 50
                            R.id.sdl_seventy_five_percent -> shadowLayout.isSelected = value == 75
                            R.id.sdl_one_hundred_percent -> shadowLayout.isSelected = value == 100
                            else -> {}
                        }
                    }
                }

                // In each 25-point band the upper preset's shadow alpha rises by 255/25 per
                // percent and the lower one gets 255 minus that, clamped to 1–254; e.g. value 10
                // gives 102 for the 25% preset and 153 for the 0% preset. Only the two presets
                // bounding the band are updated.
                var transparent = 254
                // Bands overlap at 25, 50 and 75 and the earlier branch wins, so value 25 puts 254
                // on the 25% shadow and 1 on the 0% shadow; values outside 0–100 change no shadow.
                if (value in 0..25) {
                    val currentTransparent = rint(255f / 25 * value).toInt()
                    transparent = if (currentTransparent == 0) 1 else currentTransparent
                    if (transparent == 255) {
                        transparent = 254
                    }
                    binding.include.sdlZeroPercent.setShadowColor(Color.argb(255 - transparent, 0, 0, 0))
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(transparent, 0, 0, 0))
                } else if (25 <= value && value < 51) {
                    // E.g. value 40 gives 255/25 × 15 = 153 for the 50% preset and 102 for the 25%
                    // preset.
                    val currentTransparent = rint(255 / 25f * (value - 25f)).toInt()
                    transparent = if (currentTransparent == 0) 1 else currentTransparent
                    if (transparent == 255) {
                        transparent = 254
                    }
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(255 - transparent, 0, 0, 0))
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(transparent, 0, 0, 0))
                } else if (50 <= value && value < 76) {
                    val currentTransparent = rint(255 / 25f * (value - 50f)).toInt()
                    transparent = if (currentTransparent == 0) 1 else currentTransparent
                    if (transparent == 255) {
                        transparent = 254
                    }
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(255 - transparent, 0, 0, 0))
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(transparent, 0, 0, 0))
                } else if (75 <= value && value < 101) {
                    val currentTransparent = rint(255 / 25f * (value - 75f)).toInt()
                    transparent = if (currentTransparent == 0) 1 else currentTransparent
                    if (transparent == 255) {
                        transparent = 254
                    }
                    binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(255 - transparent, 0, 0, 0))
                    binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(transparent, 0, 0, 0))
                }
            }
        })
        if (warmYellowShadowLayouts != null) {
            for (shadowLayout in warmYellowShadowLayouts!!) {
                // A tap selects the clicked preset with a shadow alpha of 191 and clears every
                // other preset's shadow to 0. Both flags are set so the ball moves and the warm
                // value is sent, and only the matching id calls setWarmValue.
                shadowLayout.setOnClickListener {
                    warmYellowShadowLayouts?.let { warmYellowShadowLayouts ->
                        for (sdl in warmYellowShadowLayouts) {
                            val currentBoolean = shadowLayout.id == sdl.id
                            sdl.isSelected = currentBoolean
                            sdl.setShadowColor(if (currentBoolean) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
                            isUser = true
                            isSendData = true
                            if (currentBoolean) {
                                when (sdl.id) {
                                    R.id.sdl_zero_percent -> setWarmValue(0f)
                                    R.id.sdl_twenty_five_percent -> setWarmValue(0.25f)
                                    R.id.sdl_fifty_percent -> setWarmValue(0.5f)
                                    R.id.sdl_seventy_five_percent -> setWarmValue(0.75f)
                                    R.id.sdl_one_hundred_percent -> setWarmValue(1f)
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.ivSwitch.setOnClickListener {
            // Inverts the stored on state, which also sends it and swaps the icon.
            setOn(!isOn)
        }
    }

    private fun setWarmYellowPercentage() {
        //设置背景颜色
        binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 0f, 0f, 0f))
        binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1f, 0.25f, 0.25f, 0f))
        binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 0.5f, 0.5f, 0f))
        binding.include.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1f, 0.75f, 0.75f, 0f))
        binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0f))

        // Labels are white on the three darker backgrounds and black on the two lighter ones.
        binding.include.tvZeroPercent.setTextColor(Color.WHITE)
        binding.include.tvTwentyFivePercent.setTextColor(Color.WHITE)
        binding.include.tvFiftyPercent.setTextColor(Color.WHITE)
        binding.include.tvSeventyFivePercent.setTextColor(Color.BLACK)
        binding.include.tvOneHundredPercent.setTextColor(Color.BLACK)
    }
}
