/*
 * Lets the user set a warm-yellow level from 0 to 1, either by dragging a ring palette or by
 * tapping one of five presets at 0, 25, 50, 75 and 100 percent. Every change goes through
 * setWarmValue. It shows the rounded percentage, sends it over BLE as the warm level with cold at
 * 0, and moves the palette ball only when isUser is set. Preset shadows mark the selection: a tap
 * gives the chosen preset alpha 191, while a drag crossfades the shadow between the two presets
 * around the current value.
 */
package com.lanrotro.ledlamppro.ui.warmYellow

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentWyPaletteBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.phoneHeight
import kotlin.math.round

class WYPaletteFragment : EngineFragment<FragmentWyPaletteBinding>(R.layout.fragment_wy_palette) {

    /**
     * Holds the last value passed to setWarmValue, on the same 0..1 scale as the palette position.
     */
    private var warmValue:Float = 0f

    /**
     * Holds the five preset layouts in ascending percent order; it is filled in initView and is
     * null before that.
     */
    private var warmYellowShadowLayouts: List<ShadowLayout>? = null

    /**
     * True when the value comes from a preset tap or initData, so the palette ball must be moved
     * to match; false when the value comes from the palette itself.
     */
    private var isUser: Boolean = false

    private fun setWarmValue(value: Float) {
        // Updates the text, then the ball, then the BLE command, then the stored field; the text
        // uses the same rounding as sendWarmCold.
        binding.tvNum.text = round(value * 100).toInt().toString()
        if (isUser) {
            binding.rrpWarmYellow.setBallPoint(value)
        }
        sendWarmCold(value)
        this.warmValue = value
    }

    /**
     * Rounds like tvNum, so 0.456 sends warm 46. Cold is always 0 on this page.
     */
    private fun sendWarmCold(value: Float) {
        val warm: Int = round(value * 100).toInt()
        val cold = 0
        BleTDManager.warmCold(warm, cold)
    }

    companion object {
        fun newInstance(): WYPaletteFragment {
            return WYPaletteFragment()
        }
    }

    override fun initData() {
        // Starts at 0.5 to match the 50% preset selected in initView, moves the ball to that point
        // and sends the value.
        isUser = true
        setWarmValue(0.5f)

    }

    override fun initView() {
        binding.include.llPercentage.visibility = View.VISIBLE
        warmYellowShadowLayouts = arrayListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent,
        )
        setWarmYellowPercentage()
        if (warmYellowShadowLayouts != null) {
            for (warmYellowShadowLayout in warmYellowShadowLayouts!!) {
                // Starts with the 50% preset selected, shadow at alpha 191, and every other
                // preset transparent.
                val isSelected = warmYellowShadowLayout.id == R.id.sdl_fifty_percent
                warmYellowShadowLayout.isSelected = isSelected
                warmYellowShadowLayout.setShadowColor(if (isSelected) Color.argb(
                    191,
                    0,
                    0,
                    0
                ) else Color.argb(0, 0, 0, 0))
            }
        }

        // Draws the palette at 0.65 scale on screens 1776 px tall, or on old small phones where
        // LPBleHelper.isAspectRatioHalf() is false, and at 0.85 otherwise.
        val scale =
            if ((phoneHeight == 1776 || LPBleHelper.isOldSmallPhone() && !LPBleHelper.isAspectRatioHalf()))  0.65f else 0.85f
        binding.rrpWarmYellow.setRingPaletteScale(scale)
        initListener()
    }

    private fun initListener() {
        // Called with the ball's position as a fraction. this.isUser is the fragment field, not
        // the lambda's own isUser parameter, which is not read; clearing it keeps setWarmValue
        // from moving the ball that is being dragged.
        binding.rrpWarmYellow.setOnChangeListener { _: Int, _: PointF?, position: Float, isUser: Boolean ->
            this.isUser = false
            // 获取颜色圆上小球在圆的上百分比
            setWarmValue(position)
            // Rounds the position to a percent, so 0.37 gives 37; the result is used both for
            // exact preset matching and for the shadow bands below.
            val center = round(position * 100).toInt()
            if (warmYellowShadowLayouts != null) {
                // Clears every shadow and selects a preset only when center equals its percent
                // exactly, so a drag to 37 selects none; the band code then repaints the two
                // neighbouring shadows.
                for (warmYellowShadowLayout in warmYellowShadowLayouts!!) {
                    warmYellowShadowLayout.setShadowColor(Color.argb(0, 0, 0, 0))
                    when (warmYellowShadowLayout.id) {
                        R.id.sdl_zero_percent -> warmYellowShadowLayout.isSelected = center == 0
                        R.id.sdl_twenty_five_percent -> warmYellowShadowLayout.isSelected =
                            center == 25

                        R.id.sdl_fifty_percent -> warmYellowShadowLayout.isSelected = center == 50
                        R.id.sdl_seventy_five_percent -> warmYellowShadowLayout.isSelected =
                            center == 75

                        R.id.sdl_one_hundred_percent -> warmYellowShadowLayout.isSelected =
                            center == 100
                    }
                }
            }
            // Shadow alpha is kept within 1..254 while fading between two neighbouring presets
            if (center in 0..25) {
                // 10.2 is 255 / 25, so each 25-point band maps onto alpha 0..255. For example,
                // center 10 gives alpha 102, which leaves the 0% shadow at 153 and the 25% shadow
                // at 102. Presets outside the current band are left with a transparent shadow.
                val alpha = round(center * 10.2f).toInt()
                // Center 0 gives num 1, so the 0% shadow ends at 254 and the 25% shadow at 1;
                // center 25 gives 255, clamped to 254, which reverses them.
                val num = if (alpha == 0) 1 else if (alpha == 255) 254 else alpha
                binding.include.sdlZeroPercent.setShadowColor(
                    Color.argb(
                        255 - num,
                        0, 0, 0
                    )
                )
                binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(num, 0, 0, 0))
            } else if (center in 26..50) {
                // The offset is measured from 25, and center 25 belongs to the first band; center
                // 30 gives alpha 51, which means a 204 shadow on 25% and a 51 shadow on 50%.
                val alpha = round(((center - 25) * 10.2f)).toInt()
                val num = if (alpha == 0) 1 else if (alpha == 255) 254 else alpha
                binding.include.sdlTwentyFivePercent.setShadowColor(
                    Color.argb(
                        255 - num,
                        0, 0, 0
                    )
                )
                binding.include.sdlFiftyPercent.setShadowColor(Color.argb(num, 0, 0, 0))
            } else if (center in 51..75) {
                val alpha = round(((center - 50) * 10.2f)).toInt()
                val num = if (alpha == 0) 1 else if (alpha == 255) 254 else alpha
                binding.include.sdlFiftyPercent.setShadowColor(
                    Color.argb(
                        255 - num,
                        0, 0, 0
                    )
                )
                binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(num, 0, 0, 0))
            } else if (center in 76..100) {
                // The last band ends at 100; center 100 gives alpha 255, clamped to 254, which
                // leaves the 75% shadow at 1 and the 100% shadow at 254.
                val alpha = round(((center - 75) * 10.2f)).toInt()
                val num = if (alpha == 0) 1 else if (alpha == 255) 254 else alpha
                binding.include.sdlSeventyFivePercent.setShadowColor(
                    Color.argb(
                        255 - num,
                        0, 0, 0
                    )
                )
                binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(num, 0, 0, 0))
            }
        }

        if (warmYellowShadowLayouts != null) {
            for (warmYellowShadowLayout in warmYellowShadowLayouts!!) {
                // A tap selects only this layout with shadow alpha 191, clears the other shadows
                // and sets the warm value to the tapped preset's fraction.
                warmYellowShadowLayout.setOnClickListener {
                    if (warmYellowShadowLayouts != null) {
                        for (layout in warmYellowShadowLayouts!!) {
                            val isSelected = warmYellowShadowLayout.id == layout.id
                            layout.isSelected = isSelected
                            layout.setShadowColor(
                                if (isSelected) Color.argb(
                                    191,
                                    0,
                                    0,
                                    0
                                ) else Color.argb(0, 0, 0, 0)
                            )
                            // Set before setWarmValue so the palette ball moves to the tapped
                            // preset.
                            this.isUser = true
                            if (isSelected) {
                                when (layout.id) {
                                    R.id.sdl_zero_percent -> setWarmValue(0f)
                                    R.id.sdl_twenty_five_percent -> setWarmValue(0.25f)
                                    R.id.sdl_fifty_percent -> setWarmValue(0.5f)
                                    R.id.sdl_seventy_five_percent -> setWarmValue(0.75f)
                                    R.id.sdl_one_hundred_percent -> setWarmValue(1f)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Colours the presets from black to yellow: red and green both equal the preset fraction and
     * blue is 0, so 0% is black and 100% is full yellow.
     */
    private fun setWarmYellowPercentage() {
        binding.include.sdlZeroPercent.apply {
            setLayoutBackground(Color.argb(1.0f, 0.0f, 0.0f, 0f))
        }
        binding.include.sdlTwentyFivePercent.apply {
            setLayoutBackground(Color.argb(1.0f, 0.25f, 0.25f, 0f))
        }
        binding.include.sdlFiftyPercent.apply {
            setLayoutBackground(Color.argb(1.0f, 0.5f, 0.5f, 0f))
        }
        binding.include.sdlSeventyFivePercent.apply {
            setLayoutBackground(Color.argb(1.0f, 0.75f, 0.75f, 0f))
        }
        binding.include.sdlOneHundredPercent.apply {
            setLayoutBackground(Color.argb(1.0f, 1f, 1f, 0f))
        }
        // Labels on the three darker presets are white, since -1 is 0xFFFFFFFF; the two brighter
        // presets get opaque black, since -0x1000000 is 0xFF000000.
        binding.include.tvZeroPercent.setTextColor(-1)
        binding.include.tvTwentyFivePercent.setTextColor(-1)
        binding.include.tvFiftyPercent.setTextColor(-1)
        binding.include.tvSeventyFivePercent.setTextColor(-0x1000000)
        binding.include.tvOneHundredPercent.setTextColor(-0x1000000)
    }

}
