package com.lanrotro.ledlamppro.ui.bulb

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentBcPaletteBinding
import com.lanrotro.ledlamppro.model.BCPaletteColorBlockModel
import com.lanrotro.ledlamppro.util.*
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlin.math.round

/**
 * LED色盘
 */
class BCPaletteFragment : EngineFragment<FragmentBcPaletteBinding>(R.layout.fragment_bc_palette) {

    /**
     * When true, the next normalColor assignment also writes the colour into the selected custom
     * block. Ring drags and the brightness bar set it, while block taps and changePageState clear
     * it before assigning, so that re-applying a saved colour never overwrites a block.
     */
    private var isChangeColor = false

    /**
     * The getter reads currentColor() and treats 0 as unset, falling back to white, so brightness
     * and the ring always work on a real colour.
     */
    private var normalColor: Int = 0
        get() = if (currentColor() == 0) Color.WHITE else currentColor()
        set(value) {
            // Only the last three models, the user slots, can take a new colour, and only the one
            // that is selected. The preset blocks in front of them are never rewritten.
            if (isChangeColor) {
                binding.rvColorBlock.bindingAdapter.models?.forEachIndexed { index, any ->
                    if (any is BCPaletteColorBlockModel && any.isSelect && index >= binding.rvColorBlock.bindingAdapter.models!!.size - 3
                    ) {
                        any.color = value
                        // The slot's position from the end picks the stored colour: last is
                        // color3, second to last is color2, and third to last is color1. For
                        // example, with 10 models, index 8 updates color2.
                        when (index) {
                            binding.rvColorBlock.bindingAdapter.modelCount - 1 -> {
                                color3 = value
                            }
                            binding.rvColorBlock.bindingAdapter.modelCount - 2 -> {
                                color2 = value
                            }
                            binding.rvColorBlock.bindingAdapter.modelCount - 3 -> {
                                color1 = value
                            }

                        }
                        binding.rvColorBlock.bindingAdapter.notifyDataSetChanged()
                    }
                }
            }
            // rgbNum is rebuilt on every set, so indexes 0, 1 and 2 hold the red, green and blue
            // values last shown and sent.
            rgbNum.clear()
            rgbNum.addAll(ColorUtils.colorToRGB(value))
            binding.tvRNum.text = rgbNum[0].toString()
            binding.tvGNum.text = rgbNum[1].toString()
            binding.tvBNum.text = rgbNum[2].toString()
            // The colour is stored through updateCurrentColor before the RGB command goes out. The
            // getter reads from there, so the backing field assigned below is never read back.
            updateCurrentColor(value)
            BleTDManager.setRGBColor(rgbNum[0], rgbNum[1], rgbNum[2])
            field = value
        }

    /**
     * The getter derives brightness from the current colour's lightness as a 0–100 value. For
     * example, a lightness of 0.5 reads as 50.
     */
    private var brightness: Float = 0F
        get() = round(ColorUtils.lightnessOfColor(normalColor) * 100)
        set(value) {
            var temp = value
            // A requested 0 is raised to 2, so dragging the bar to zero never turns the colour
            // fully black. The colour can still be brightened again afterwards.
            if (value == 0F) {
                temp = 2F
            }
            // Rescaling the lightness goes through the normalColor setter, so a brightness change
            // also updates the custom slot (when isChangeColor is set), the RGB text and the lamp.
            normalColor = ColorUtils.newColor(temp / 100, normalColor)
            field = temp
        }

    /**
     * The three slot colours are read from and written to the util helpers. A value of 0 means an
     * empty slot: data() shows it as a block with the add icon, and a long press resets it to 0.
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

    /**
     * Setting this only moves the ball on the warm ring. The white mix itself is stored by the
     * ring's change listener in initListener.
     */
    private var warmColdCurrentWYValue = 0F
        set(value) {
            binding.rrpWarm.setBallPoint(value)
            field = value
        }

    /**
     * Exposed as 0–100 while stored as the 0–1 fraction from currentBrightness(). For example,
     * setting 80 stores 0.8.
     */
    private var warmColdBrightness: Float = 0F
        get() = currentBrightness() * 100
        set(value) {
            updateCurrentBrightness(value / 100)
            // The fraction must be stored before sendWarmCode, because that method reads
            // currentBrightness() to compute both channels.
            sendWarmCode()
            binding.sbWarmBrightness.progress = value.toInt()
            field = value
        }

    /**
     * Filled in initAttr in the order 0, 25, 50, 75 and 100 percent. initListener only attaches
     * click handlers if the list has already been built.
     */
    private var warmWhiteShadowLayouts: List<ShadowLayout>? = null
    /**
     * Starts as seven zeros and is replaced in initData by the preset colours from the array
     * resource.
     */
    private var normalColorBlockLists = IntArray(7)
    /**
     * Holds the red, green and blue parts of the current colour, filled by the normalColor setter.
     */
    private val rgbNum = mutableListOf<Int>()

    override fun initData() {
        normalColorBlockLists = intArray(R.array.bc_palette_normal_color_block_array)
        // The models are set from presets plus the three slot colours read at this moment.
        binding.rvColorBlock.models = data()

        // This pushes the saved state of the current mode to the screen and the lamp before
        // changePageState arranges the views.
        currentShowData()

        changePageState()
    }

    /**
     * 当前的值
     */
    private fun currentShowData() {
        when (currentMenuIndex()) {
            0 -> {
                // The self-assignment runs the setter for its side effects: it refreshes the RGB
                // text and resends the colour to the lamp.
                normalColor = normalColor
            }
            1 -> {
                // This moves the ring ball, then assigns the brightness, which also sends the
                // warm/cold command and syncs the brightness bar.
                warmColdCurrentWYValue = currentWYValue().toFloat()
                warmColdBrightness = (currentBrightness() * 100).toFloat()
            }
        }
    }

    override fun initView() {
        initAttr()
        initListener()
        // The blocks are laid out in five columns with 10-unit dividers on every edge, including
        // the outer start and end.
        binding.rvColorBlock.grid(5).divider {
            setDivider(10, true)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }.setup {
            addType<BCPaletteColorBlockModel>(R.layout.item_bc_palette_color_block)
            onBind {
                val data = getModel<BCPaletteColorBlockModel>()
                val sdlBlock = findView<ShadowLayout>(R.id.sdl_block)
                val ivAdd = findView<ImageView>(R.id.iv_add)
                val vOuter = findView<View>(R.id.v_outer)
                val vInner = findView<View>(R.id.v_inner)
                sdlBlock.setSelected(data.isSelect)
                vOuter.visibility = if (data.isSelect) View.VISIBLE else View.INVISIBLE
                vInner.visibility = if (data.isSelect) View.VISIBLE else View.INVISIBLE
                // A block with no colour shows the add icon instead of a background. Only coloured
                // blocks get their layout background set.
                ivAdd.isVisible = if (data.color == null) {
                    true
                } else {
                    sdlBlock.setLayoutBackground(data.color!!)
                    sdlBlock.setLayoutBackgroundTrue(data.color!!)
                    false
                }
            }
            // The tapped block becomes the only selected one. The others are deselected in the
            // same pass.
            onClick(R.id.sdl_block) {
                models?.forEachIndexed { index, any ->
                    val model = any as BCPaletteColorBlockModel
                    model.isSelect = index == bindingAdapterPosition
                    // The flag is cleared before the normalColor assignment below, so applying a
                    // block's own colour does not write back into a custom slot.
                    isChangeColor = false
                    if (model.isSelect && model.color != null) {
                        // 选择的颜色
                        normalColor = model.color!!
                        // The ring is given the full-lightness form of the colour, so the ring
                        // position reflects the hue while the bar carries the brightness. At 100
                        // the colour is passed as it is.
                        if (brightness == 100F) {
                            binding.rrpColorful.setColorfulDefaultColor(model.color!!)
                        } else {
                            binding.rrpColorful.setColorfulDefaultColor(ColorUtils.newColor(1f, model.color!!))
                        }
                        // 亮度
                        binding.sbColorfulBrightness.progress = brightness.toInt()
                    }
                }
                notifyDataSetChanged()
            }
            onLongClick(R.id.sdl_block) {
                models?.forEachIndexed { index, any ->
                    val model = any as BCPaletteColorBlockModel
                    if (index == bindingAdapterPosition) {
                        // A long press only clears the three custom slots at the end. Preset
                        // blocks ignore it.
                        if (bindingAdapterPosition >= modelCount - 3) {
                            model.color = null
                            model.isSelect = false
                            when (bindingAdapterPosition) {
                                // Writing 0 empties the stored slot, which data() later maps back
                                // to an empty block.
                                modelCount - 1 -> color3 = 0
                                modelCount - 2 -> color2 = 0
                                modelCount - 3 -> color1 = 0
                            }
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }

        // These start at 0 and 100 until the warm ring's listener writes the actual split.
        binding.tvTopNum.text = "0"
        binding.tvBottomNum.text = "100"
    }

    private fun initAttr() {
        binding.includeColorful.iv.setImageResource(R.drawable.ic_palette_bg)
        binding.includeWarm.iv.setImageResource(R.drawable.ic_palette_small_warm_white_bg)
        // The list order matches the chips from 0 to 100 percent, which the click handler and
        // shadow logic rely on through the chip ids.
        warmWhiteShadowLayouts = arrayListOf(
            binding.includeWarmPercentage.sdlZeroPercent, binding.includeWarmPercentage.sdlTwentyFivePercent,
            binding.includeWarmPercentage.sdlFiftyPercent, binding.includeWarmPercentage.sdlSeventyFivePercent,
            binding.includeWarmPercentage.sdlOneHundredPercent
        )
        // Each chip gets its fixed background, and every shadow starts fully transparent.
        setWarmWhitePercentage()
        warmWhiteShadowLayouts?.forEach {
            it.setShadowColor(Color.argb(0, 0, 0, 0))
        }
    }

    /**
     * 颜色块的数据
     */
    private fun data(): MutableList<BCPaletteColorBlockModel> {
        // The list holds the presets first and then exactly three slots. The click and long-press
        // handlers rely on the slots being the last three entries.
        val list = ArrayList<BCPaletteColorBlockModel>()

        if (normalColorBlockLists.isNotEmpty()) {
            normalColorBlockLists.forEach {
                list.add(BCPaletteColorBlockModel(false, it))
            }
        }
        // A stored 0 becomes a null colour, which onBind draws as an empty block with the add
        // icon.
        list.add(BCPaletteColorBlockModel(false, if (color1 == 0) null else color1))
        list.add(BCPaletteColorBlockModel(false, if (color2 == 0) null else color2))
        list.add(BCPaletteColorBlockModel(false, if (color3 == 0) null else color3))

        return list
    }

    private fun initListener() {
        // 彩盘颜色监听
        binding.rrpColorful.setOnColorfulChangeListener(object : RainbowRingPalette.OnColorfulChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                // Only user drags are applied. Changes the ring makes itself, such as
                // setColorfulDefaultColor, are ignored, so they cannot re-send or overwrite the
                // colour.
                if (fromUser) {
                    isChangeColor = true
                    // The picked hue is rescaled to the current brightness, so moving the ring
                    // keeps the lightness set by the bar.
                    normalColor = ColorUtils.newColor(brightness / 100, color)
                }
            }
        })
        // 暖白彩盘监听
        binding.rrpWarm.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                // The ring's 0–1 position becomes a 0–100 percentage. For example, 0.3 gives 30.
                val warmWhiteValue = round(100 * unit).toInt()
                // The top label shows the remainder and the bottom label the percentage. For
                // example, 30 shows 70 on top and 30 below.
                binding.tvTopNum.text = (100 - warmWhiteValue).toString()
                binding.tvBottomNum.text = warmWhiteValue.toString()
                // The mix is stored with two decimals, together with the ring's isTrend state,
                // before the command is sent. sendWarmCode reads it back through currentWYValue().
                updateCurrentWYValue(unit.roundTo2DecimalPlaces(), binding.rrpWarm.isTrend)
                sendWarmCode()
                // A chip is marked selected only on an exact match of 0, 25, 50, 75 or 100. Any
                // value in between leaves all chips unselected.
                warmWhiteShadowLayouts?.forEach {
                    when (it.id) {
                        R.id.sdl_zero_percent -> {
                            it.setSelected(warmWhiteValue == 0)
                        }
                        R.id.sdl_twenty_five_percent -> {
                            it.setSelected(warmWhiteValue == 25)
                        }
                        R.id.sdl_fifty_percent -> {
                            it.setSelected(warmWhiteValue == 50)
                        }
                        R.id.sdl_seventy_five_percent -> {
                            it.setSelected(warmWhiteValue == 75)
                        }
                        R.id.sdl_one_hundred_percent -> {
                            it.setSelected(warmWhiteValue == 100)
                        }
                    }
                }
                // The shadow cross-fades between the two chips around the value. The ranges share
                // their end values, and the first matching branch wins, so 25 falls in the 0..25
                // branch.
                when (warmWhiteValue) {
                    in 0..25 -> {
                        // Each step of 25 maps to an alpha from 0 to 255, at 10.2 per percent. The
                        // result is then kept between 1 and 254. For example, 10 gives 102, so the
                        // 0% chip's shadow is 153 and the 25% chip's is 102.
                        val newAlpha = round(warmWhiteValue * 10.2f).toInt().run {
                            if (this == 0) return@run 1
                            return@run this
                        }.run {
                            if (this == 255) return@run 254
                            return@run this
                        }
                        binding.includeWarmPercentage.sdlZeroPercent.setShadowColor(Color.argb(255 - newAlpha, 0, 0, 0));
                        binding.includeWarmPercentage.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                newAlpha, 0, 0, 0
                            )
                        );
                    }
                    in 25..50 -> {
                        // This uses the same fade, shifted by 25. For example, 30 gives round(5 ×
                        // 10.2) = 51, so the 25% chip's shadow is 204 and the 50% chip's is 51.
                        val newAlpha = round((warmWhiteValue - 25f) * 10.2f).toInt().run {
                            if (this == 0) return@run 1
                            return@run this
                        }.run {
                            if (this == 255) return@run 254
                            return@run this
                        }
                        binding.includeWarmPercentage.sdlTwentyFivePercent.setShadowColor(
                            Color.argb(
                                255 - newAlpha, 0, 0, 0
                            )
                        );
                        binding.includeWarmPercentage.sdlFiftyPercent.setShadowColor(Color.argb(newAlpha, 0, 0, 0));
                    }
                    in 50..75 -> {
                        // This uses the same fade between the 50% and 75% chips. For example, 60
                        // gives 102 for the 75% chip and 153 for the 50% chip.
                        val newAlpha = round((warmWhiteValue - 50f) * 10.2f).toInt().run {
                            if (this == 0) return@run 1
                            return@run this
                        }.run {
                            if (this == 255) return@run 254
                            return@run this
                        }
                        binding.includeWarmPercentage.sdlFiftyPercent.setShadowColor(
                            Color.argb(
                                255 - newAlpha, 0, 0, 0
                            )
                        );
                        binding.includeWarmPercentage.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                newAlpha, 0, 0, 0
                            )
                        );
                    }
                    in 75..100 -> {
                        // This uses the same fade between the 75% and 100% chips. For example, 100
                        // gives 255, clamped to 254, leaving the 75% chip at alpha 1.
                        val newAlpha = round((warmWhiteValue - 75f) * 10.2f).toInt().run {
                            if (this == 0) return@run 1
                            return@run this
                        }.run {
                            if (this == 255) return@run 254
                            return@run this
                        }
                        binding.includeWarmPercentage.sdlSeventyFivePercent.setShadowColor(
                            Color.argb(
                                255 - newAlpha, 0, 0, 0
                            )
                        );
                        binding.includeWarmPercentage.sdlOneHundredPercent.setShadowColor(
                            Color.argb(
                                newAlpha, 0, 0, 0
                            )
                        );
                    }
                }
            }
        })
        // 彩盘点击
        binding.includeColorful.sdlBlock.setOnClickListener {
            // The chosen mode is stored before changePageState, which reads it back through
            // currentMenuIndex().
            updateCurrentMenuIndex(0)
            changePageState()
        }
        // 暖色
        binding.includeWarm.sdlBlock.setOnClickListener {
            updateCurrentMenuIndex(1)
            changePageState()
        }
        // 彩盘 seek bar
        binding.sbColorfulBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    isChangeColor = true
                    // The brightness setter rescales the colour's lightness. Setting isChangeColor
                    // first lets the new colour also update a selected custom slot.
                    brightness = progress.toFloat()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // 暖盘 seek bar
        binding.sbWarmBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only touches from the user are applied. The setter writes the bar's progress
                    // back, which does not pass this check.
                    warmColdBrightness = progress.toFloat()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // 百分比点击
        warmWhiteShadowLayouts?.forEach {
            // This guard keeps the handlers from being attached twice if the listeners are set up
            // again.
            if (!it.hasOnClickListeners()) {
                it.setOnClickListener { view ->
                    warmWhiteShadowLayouts?.forEach { layout ->
                        val isSelected = it.id == layout.id
                        layout.setSelected(isSelected)
                        // The chosen chip gets a shadow with alpha 191 and the rest get none,
                        // replacing any cross-fade left by the ring listener.
                        layout.setShadowColor(
                            if (layout.id == it.id) Color.argb(
                                191, 0, 0, 0
                            )
                            else Color.argb(0, 0, 0, 0)
                        )
                        if (isSelected) {
                            // Each chip moves the ball to its own fraction. For example, the 25%
                            // chip sets 1 − 0.75 = 0.25.
                            when (layout.id) {
                                R.id.sdl_zero_percent -> {
                                    warmColdCurrentWYValue = 1 - 1f
                                }
                                R.id.sdl_twenty_five_percent -> {
                                    warmColdCurrentWYValue = 1 - 0.75f
                                }
                                R.id.sdl_fifty_percent -> {
                                    warmColdCurrentWYValue = 1 - 0.5f
                                }
                                R.id.sdl_seventy_five_percent -> {
                                    warmColdCurrentWYValue = 1 - 0.25f
                                }
                                R.id.sdl_one_hundred_percent -> {
                                    warmColdCurrentWYValue = 1 - 0f
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 发送暖色控制代码
     */
    private fun sendWarmCode() {
        // The brightness fraction is split between the channels by the white mix, and each channel
        // is truncated to an integer. For example, a mix of 0.25 at brightness 0.8 sends warm 60
        // and cold 20.
        val warmLightSwitch = (100 - (100 * currentWYValue())) * currentBrightness()
        val coldLightSwitch = (100 * currentWYValue()) * currentBrightness()
        BleTDManager.warmCold(warmLightSwitch.toInt(), coldLightSwitch.toInt())
    }

    // 暖白百分比色块背景
    private fun setWarmWhitePercentage() {
        // The float overload of Color.argb is used here. Red and green stay at full, while blue
        // rises from 0 to 1 across the chips, so the backgrounds go from yellow to white.
        binding.includeWarmPercentage.sdlZeroPercent.setLayoutBackground(Color.argb(1F, 1f, 1f, 0f))
        binding.includeWarmPercentage.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1F, 1f, 1f, 0.25f))
        binding.includeWarmPercentage.sdlFiftyPercent.setLayoutBackground(Color.argb(1F, 1f, 1f, 0.5f))
        binding.includeWarmPercentage.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1F, 1f, 1f, 0.75f))
        binding.includeWarmPercentage.sdlOneHundredPercent.setLayoutBackground(Color.argb(1F, 1f, 1f, 1f))
    }

    /**
     * 彩盘与暖白切换
     */
    private fun changePageState() {
        // Each mode shows its own ring, brightness bar and extras and hides the other mode's. Only
        // mode 0 shows the block grid, and only mode 1 shows the percentage chips.
        when (currentMenuIndex()) {
            0 -> {
                binding.includeColorful.vOuter.isVisible = true
                binding.includeColorful.vInner.isVisible = true
                binding.includeWarm.vOuter.isInvisible = true
                binding.includeWarm.vInner.isInvisible = true

                binding.rrpColorful.isVisible = true
                binding.rrpWarm.isVisible = false

                binding.llWarmWhite.isVisible = false
                binding.llColorful.isVisible = true
                binding.rvColorBlock.isVisible = true
                binding.includeWarmPercentage.llPercentage.isVisible = false

                binding.sbColorfulBrightness.isVisible = true
                binding.sbWarmBrightness.isVisible = false
                // The ring is set to the full-lightness form of the colour, and the bar shows the
                // current brightness, because the two are controlled separately.
                val newColor = ColorUtils.newColor(1f, normalColor)
                binding.sbColorfulBrightness.progress = brightness.toInt()
                binding.rrpColorful.setColorfulDefaultColor(newColor)
                // The flag is cleared first, so the refresh below resends the colour without
                // changing any custom slot.
                isChangeColor = false
                normalColor = normalColor
            }
            1 -> {
                binding.includeColorful.vOuter.isInvisible = true
                binding.includeColorful.vInner.isInvisible = true
                binding.includeWarm.vOuter.isVisible = true
                binding.includeWarm.vInner.isVisible = true

                binding.rrpColorful.isVisible = false
                binding.rrpWarm.isVisible = true

                binding.llWarmWhite.isVisible = true
                binding.llColorful.isVisible = false
                binding.rvColorBlock.isVisible = false
                binding.includeWarmPercentage.llPercentage.isVisible = true

                binding.sbColorfulBrightness.isVisible = false
                binding.sbWarmBrightness.isVisible = true
                // The ring's ball is placed from the stored mix, passed with currentWYDown().
                binding.rrpWarm.setBallPoint(currentWYValue().toFloat(), currentWYDown())
            }
        }
    }

    companion object {
        fun newInstance() = BCPaletteFragment()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the current mode's stored values are re-applied,
        // which also resends them to the lamp.
        if (!hidden) currentShowData()
    }
}
