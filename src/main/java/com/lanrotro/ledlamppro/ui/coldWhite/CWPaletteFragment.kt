/*
 * Lets the user set the lamp's cold/warm ratio in two ways: by dragging the ring palette, or by
 * tapping one of five preset chips at 0, 25, 50, 75 and 100 percent. Both paths end in
 * setWarmValue, which updates the number label and sends the value over BLE. It moves the
 * palette's ball only when isUser is true. Chip taps set isUser true so the ball follows the chip,
 * while palette changes set it false so the ball being dragged is not pushed back. While the
 * palette is dragged, the chips' shadow alphas crossfade between the two presets around the
 * current value.
 */
package com.lanrotro.ledlamppro.ui.coldWhite

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCwPaletteBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlin.math.round

class CWPaletteFragment : EngineFragment<FragmentCwPaletteBinding>(R.layout.fragment_cw_palette) {


    /**
     * The five preset chips in ascending percent order, filled in initView. The field is null
     * until then, so every loop over it uses safe calls.
     */
    private var coldWhiteShadowLayouts: MutableList<ShadowLayout>? = null

    // 是否用户操作
    private var isUser = false

    // 冷暖比例，0-1
    private var warmValue = 0f
    override fun initData() {
        // With isUser true, starting at 0.5 puts the ball in the middle, shows 50 and sends 50 to
        // the lamp, matching the 50% chip selected in initView.
        isUser = true
        setWarmValue(0.5f)
    }

    override fun initView() {
        binding.include.llPercentage.setVisibility(View.VISIBLE)
        coldWhiteShadowLayouts = arrayListOf<ShadowLayout>(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent
        )
        setCodeWhitePercentage()
        // Only the 50% chip starts out selected, with a shadow alpha of 191. The other chips get
        // a fully transparent shadow.
        coldWhiteShadowLayouts?.forEach {
            it.isSelected = (it.id == R.id.sdl_fifty_percent)
            it.setShadowColor(if (it.id == R.id.sdl_fifty_percent) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
        }
        // && binds tighter than ||. The smaller 0.65 scale therefore applies when phoneHeight is
        // 1776, or when the phone is an old small one whose aspect ratio is not half. Every other
        // phone gets 0.85.
        val multiple = if (phoneHeight == 1776 || LPBleHelper.isOldSmallPhone() && !LPBleHelper.isAspectRatioHalf()) 0.65f else 0.85f

        binding.rrpWarmYellow.setRingPaletteScale(multiple)

        // Called last because the listeners iterate coldWhiteShadowLayouts, which is only set
        // above.
        initListener()
    }

    private fun initListener() {
        binding.rrpWarmYellow.setOnChangeListener(object :
            RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(value: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                // Clearing isUser stops setWarmValue from calling setBallPoint, so the palette's
                // ball is not moved while it is reporting. fromUser is not checked.
                isUser = false
                setWarmValue(unit)
                // The value in whole percent, e.g. unit 0.374 gives 37. A chip is selected only on
                // an exact match, so 37 selects none.
                val indexUnit = round(unit * 100).toInt()
                coldWhiteShadowLayouts?.forEach {
                    it.setShadowColor(Color.argb(0, 0, 0, 0))
                    when (it.id) {
                        R.id.sdl_zero_percent -> it.isSelected = (indexUnit == 0)
                        R.id.sdl_twenty_five_percent -> it.isSelected = (indexUnit == 25)
                        R.id.sdl_fifty_percent -> it.isSelected = (indexUnit == 50)
                        R.id.sdl_seventy_five_percent -> it.isSelected = (indexUnit == 75)
                        R.id.sdl_one_hundred_percent -> it.isSelected = (indexUnit == 100)
                    }
                }
                // 阴影透明度限定在 1..254
                val unit = when {
                    // The first matching range wins, so the shared edges 25, 50 and 75 fall in the
                    // lower range. For example, 25 gives 25*10.2 = 255, clamped to 254, so the 0%
                    // chip gets alpha 1 and the 25% chip gets 254. Values outside 0..100 give 255,
                    // then 254, but match no branch of the when below.
                    indexUnit in 0..25 -> round(indexUnit * 10.2f).toInt()
                    indexUnit in 25..50 -> round((indexUnit - 25) * 10.2f).toInt()
                    indexUnit in 50..75 -> round((indexUnit - 50) * 10.2f).toInt()
                    indexUnit in 75..100 -> round((indexUnit - 75) * 10.2f).toInt()
                    else -> 255
                }.let { if (it != 0) it else 1 }.let { if (it != 255) it else 254 }
                // Crossfades the two chips around the value. The lower chip gets 255-unit and the
                // upper chip gets unit, e.g. 37 -> 25% chip 133, 50% chip 122. Chips outside this
                // pair are left with a transparent shadow.
                when (indexUnit) {
                    in 0..25 -> {
                        binding.include.sdlZeroPercent.setShadowColor(
                            Color.argb(
                                (255 - unit).toInt(), 0, 0, 0
                            )
                        )
                        binding.include.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                (unit).toInt(),
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 25..50 -> {
                        binding.include.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                (255 - unit).toInt(), 0, 0, 0
                            )
                        )
                        binding.include.sdlFiftyPercent.setShadowColor(
                            Color.argb(
                                (unit).toInt(),
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 50..75 -> {
                        binding.include.sdlFiftyPercent.setShadowColor(
                            Color.argb(
                                (255 - unit).toInt(), 0, 0, 0
                            )
                        )
                        binding.include.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                (unit).toInt(),
                                0,
                                0,
                                0
                            )
                        )
                    }
                    in 75..100 -> {
                        binding.include.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                (255 - unit).toInt(), 0, 0, 0
                            )
                        )
                        binding.include.sdlOneHundredPercent.setShadowColor(
                            Color.argb(
                                (unit).toInt(),
                                0,
                                0,
                                0
                            )
                        )
                    }
                }
            }
        })
        // Tapping a chip gives it a 191-alpha shadow and selects it, clears every other chip, and
        // applies that chip's preset.
        coldWhiteShadowLayouts?.forEach {
            it.setOnClickListener { view ->
                coldWhiteShadowLayouts?.forEach { shadowLayout ->
                    val isSame = it.id == shadowLayout.id
                    shadowLayout.isSelected = isSame
                    shadowLayout.setShadowColor(if (isSame) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
                    // isUser is true by the time the tapped chip's setWarmValue runs, so the
                    // palette ball jumps to the preset.
                    isUser = true
                    if (isSame) {
                        when (shadowLayout.id) {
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

    /**
     * 点切换，操作比例尺
     */
    private fun setWarmValue(value: Float) {
        // The label shows the rounded percent, e.g. 0.756 shows 76.
        binding.tvNum.setText((100 * value).let {
            round(it).toInt()
        }.toString())
        // Only chip taps and initData move the ball, because palette events arrive with isUser
        // false.
        if (isUser) {
            binding.rrpWarmYellow.setBallPoint(value)
        }
        // Sent on every call, including each palette change event, so the lamp follows a drag
        // continuously.
        sendWarmCold(value)
        warmValue = value
    }

    private fun sendWarmCold(value: Float) {
        // Rounds like tvNum, so 0.376 sends 38.
        BleTDManager.warmCold(0, round(value * 100).toInt())
    }

    private fun setCodeWhitePercentage() {
        // Each chip's opaque background is a grey whose level equals its percent, from black at 0%
        // to white at 100%.
        binding.include.sdlZeroPercent.setLayoutBackground(
            Color.argb(1f, 0f, 0f, 0f)
        )
        binding.include.sdlTwentyFivePercent.setLayoutBackground(
            Color.argb(1f, 0.25f, 0.25f, 0.25f)
        )
        binding.include.sdlFiftyPercent.setLayoutBackground(
            Color.argb(1f, 0.5f, 0.5f, 0.5f)
        )
        binding.include.sdlSeventyFivePercent.setLayoutBackground(
            Color.argb(1f, 0.75f, 0.75f, 0.75f)
        )
        binding.include.sdlOneHundredPercent.setLayoutBackground(
            Color.argb(1f, 1f, 1f, 1f)
        )
        // Labels are white on the three darker chips and black on the two lighter ones.
        binding.include.tvZeroPercent.setTextColor(Color.WHITE)
        binding.include.tvTwentyFivePercent.setTextColor(Color.WHITE)
        binding.include.tvFiftyPercent.setTextColor(Color.WHITE)
        binding.include.tvSeventyFivePercent.setTextColor(Color.BLACK)
        binding.include.tvOneHundredPercent.setTextColor(Color.BLACK)
    }

    companion object {
        fun newInstance() = CWPaletteFragment()
    }


}
