/*
 * Drives a two-mode lamp palette screen. Mode 0 picks an RGB colour from a ring, a grid of preset
 * and user colour blocks, a brightness bar or a custom-colour dialog. Mode 1 sets a white level on
 * a second ring, through five percentage circles or a brightness bar. Most changes are written to
 * the stored values behind currentColor, currentColor1..4, currentBrightness, currentWYValue,
 * currentBWValue and currentMenuIndex, then sent through BleTDManager, and each mode switch
 * rebuilds the controls from that storage. currentDeviceType() decides, in the same way at every
 * use, whether mode 1 is a single cold-white value or a warm/cold mix. The isSendData flag, shared
 * by setNormalColor and the warmColdBrightness setter, lets the first restore of stored state
 * update the screen without sending.
 */
package com.lanrotro.ledlamppro.base

import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.annotation.ColorInt
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.drake.engine.utils.dp
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonColorfulAndSymphonyPaletteLayoutBinding
import com.lanrotro.ledlamppro.model.BCPaletteColorBlockModel
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.currentBWValue
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentColor
import com.lanrotro.ledlamppro.util.currentColor1
import com.lanrotro.ledlamppro.util.currentColor2
import com.lanrotro.ledlamppro.util.currentColor3
import com.lanrotro.ledlamppro.util.currentColor4
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentMenuIndex
import com.lanrotro.ledlamppro.util.currentWYDown
import com.lanrotro.ledlamppro.util.currentWYValue
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.roundTo2DecimalPlaces
import com.lanrotro.ledlamppro.util.updateCurrentBWValue
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentColor
import com.lanrotro.ledlamppro.util.updateCurrentColor1
import com.lanrotro.ledlamppro.util.updateCurrentColor2
import com.lanrotro.ledlamppro.util.updateCurrentColor3
import com.lanrotro.ledlamppro.util.updateCurrentColor4
import com.lanrotro.ledlamppro.util.updateCurrentMenuIndex
import com.lanrotro.ledlamppro.util.updateCurrentWYValue
import com.lanrotro.ledlamppro.view.RainbowRingPalette

/**
 * Holds the palette screen state. The block grid, both ring palettes and both seek bars feed into
 * setNormalColor, warmColdBrightness, brightness or sendWarmCode, which persist values and send
 * them.
 */
class BaseColorfulAndSymphonyPaletteFragment :
    EngineFragment<FragmentCommonColorfulAndSymphonyPaletteLayoutBinding>(R.layout.fragment_common_colorful_and_symphony_palette_layout) {
    /**
     * 记录是否小圆圈点击过
     */
    private var hasSmallCircleClick = false
    /**
     * Set true just before a colour-ring drag, a custom-colour dialog result or a colour
     * brightness drag, and false on a block tap or when mode 0 is restored. While true,
     * setNormalColor also writes the new colour into the selected user slot, so an empty slot is
     * filled by tapping it and then picking a colour.
     */
    internal var isChangeColor = false
    /**
     * Starts false, so the first setNormalColor call or warmColdBrightness assignment, made while
     * stored values are shown, updates the screen without sending. After that first call it stays
     * true, and every later call sends.
     */
    private var isSendData = false
    /**
     * Last colour passed through setNormalColor. The custom-colour dialog callback reads it back
     * to recolour the big ring.
     */
    internal var normalColor = 0

    /**
     * The five white-mode percentage circles, filled by initAttr in the order 0, 25, 50, 75 and
     * 100 percent. The field is null until then, so every use goes through a null-safe call.
     */
    private var warmWhiteShadowLayouts: List<ShadowLayout>? = null
    /**
     * Preset block colours. The size-6 placeholder is replaced from the resource array in
     * initData, and data() puts these colours before the four user slots.
     */
    private var normalColorBlockLists = IntArray(6)

    /**
     * Grid column count. onCreate also divides phoneWidth by it to get each cell width, e.g. 1080
     * / 5 = 216.
     */
    internal var spanCount: Int = 5

    /**
     * Height given to every block cell in onCreate.
     */
    internal var itemBlockHeight = 60.dp

    /**
     * Colour-mode brightness from the seek bar. The setter sends the truncated value to the lamp
     * before storing it in the field, and never writes it to the stored brightness.
     */
    private var brightness = 100f
        private set(value) {
            BleTDManager.setBrightness(value.toInt())
            field = value
        }

    /**
     * 设置当前颜色
     */
    @JvmName("applyNormalColor")
    internal fun setNormalColor(value: Int) {
        //修改调色板数据
        if (isChangeColor) {
            // Only the last four models are user slots (see data()), so the index check leaves
            // presets untouched. The selected slot's distance from the end picks which colorN to
            // persist; with 10 models, for example, index 9 maps to color4 and index 6 maps to
            // color1.
            binding.rvColorBlock.bindingAdapter.models?.forEachIndexed { index, blockModel ->
                if (blockModel is BCPaletteColorBlockModel && blockModel.isSelect && index >= binding.rvColorBlock.bindingAdapter.models!!.size - 4) {
                    blockModel.color = value
                    when {
                        index == binding.rvColorBlock.bindingAdapter.modelCount - 1 -> {
                            color4 = value
                        }

                        index == binding.rvColorBlock.bindingAdapter.modelCount - 2 -> {
                            color3 = value
                        }

                        index == binding.rvColorBlock.bindingAdapter.modelCount - 3 -> {
                            color2 = value
                        }

                        index == binding.rvColorBlock.bindingAdapter.modelCount - 4 -> {
                            color1 = value
                        }
                    }
                    // Redraws the grid so the slot shows its new colour and hides its add icon.
                    binding.rvColorBlock.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
        // Splits the colour int into 0–255 channels, e.g. 0xFFFF8000 gives 255, 128 and 0. The
        // three labels are also what the custom-colour dialog reads back as its starting colour.
        val red = Color.red(value)
        val green = Color.green(value)
        val blue = Color.blue(value)

        binding.run {
            tvRNum.text = red.toString()
            tvGNum.text = green.toString()
            tvBNum.text = blue.toString()
        }
        // Persisted on every call, including the first call, which does not send.
        updateCurrentColor(value)

        // The first call only arms the flag; later calls send the three channels.
        if (isSendData) {
            BleTDManager.setRGBColor(red, green, blue)
        } else {
            isSendData = true
        }
        normalColor = value
    }

    /**
     * User slot colour, where 0 means empty. The getter reads storage rather than the backing
     * field, and data() turns 0 into a null model colour, which shows the add icon.
     */
    @ColorInt internal var color1: Int = 0
        get() = currentColor1()
        set(value) {
            updateCurrentColor1(value)
            field = value
        }
    /**
     * Second user slot, with the same storage rule as color1.
     */
    @ColorInt internal var color2: Int = 0
        get() = currentColor2()
        set(value) {
            updateCurrentColor2(value)
            field = value
        }
    /**
     * Third user slot, with the same storage rule as color1.
     */
    @ColorInt internal var color3: Int = 0
        get() = currentColor3()
        set(value) {
            updateCurrentColor3(value)
            field = value
        }
    /**
     * Fourth and last user slot, with the same storage rule as color1.
     */
    @ColorInt internal var color4: Int = 0
        get() = currentColor4()
        set(value) {
            updateCurrentColor4(value)
            field = value
        }

    /**
     * Warm/cold brightness on a 0–100 scale. Storage keeps it as a 0–1 fraction, so the getter
     * multiplies by 100 and the setter divides. The setter stores at least 2 (an assignment of 0
     * is kept as 2) and computes the two labels from the value passed in. With WY 0.3 and value
     * 80, the top label shows (100 − 30) × 0.8 = 56 and the bottom shows 30 × 0.8 = 24.
     */
    private var warmColdBrightness: Float = 100f
        get() = currentBrightness() * 100
        set(value) {
            field = value.coerceAtLeast(2f)
            updateCurrentBrightness(field / 100)
            binding.tvTopNum.text = ((100 - currentWYValue() * 100) * (value / 100)).toInt().toString()
            binding.tvBottomNum.text = ((currentWYValue() * 100) * (value / 100)).toInt().toString()

            // sendWarmCode rereads the brightness just stored, so it sends the clamped value.
            if (isSendData) {
                sendWarmCode()
            } else {
                isSendData = true
            }
        }

    /**
     * White-mode ring position as a 0–1 fraction. Assigning it moves the ring's ball, which is how
     * currentShowData and the percentage circles position the ring.
     */
    private var currentValue: Float = 0.5f
        set(value) {
            binding.rrpWarm.setBallPoint(value)
            field = value
        }

    /**
     * Loads the presets before building the grid models, then sets view visibility and restores
     * stored values for the saved mode.
     */
    override fun initData() {
        normalColorBlockLists = intArray(R.array.bc_palette_normal_color_block_array)
        binding.rvColorBlock.models = data()
        changePageState()
        currentShowData()
    }

    /**
     * Builds the presets followed by exactly four user slots, all unselected. setNormalColor and
     * the long-click handler count back four places from modelCount to find those slots.
     */
    private fun data(): MutableList<BCPaletteColorBlockModel> {
        val list: MutableList<BCPaletteColorBlockModel> = mutableListOf()
        if (normalColorBlockLists.isNotEmpty()) {
            for (i in normalColorBlockLists) {
                list.add(BCPaletteColorBlockModel(false, i))
            }
        }
        list.add(BCPaletteColorBlockModel(false, if (color1 == 0) null else color1))
        list.add(BCPaletteColorBlockModel(false, if (color2 == 0) null else color2))
        list.add(BCPaletteColorBlockModel(false, if (color3 == 0) null else color3))
        list.add(BCPaletteColorBlockModel(false, if (color4 == 0) null else color4))
        return list
    }

    /**
     * Fills the visible mode's controls from storage. It runs on start and after each mode switch,
     * always after changePageState.
     */
    private fun currentShowData() {
        when (currentMenuIndex()) {
            // isChangeColor is cleared first, so restoring the stored colour cannot overwrite a
            // selected user slot.
            0 -> {
                //颜色显示
                isChangeColor = false
                // On the first show isSendData is false, so the stored colour is shown without
                // sending. After that, the stored colour is shown and sent.
                setNormalColor(currentColor())
            }

            1 -> {
                //冷暖白显示
                when (currentDeviceType()) {
                    AppConstant.BleDeviceType.SYMPHONY_W,
                    AppConstant.BleDeviceType.COLORFUL_W,
                    -> {
                        // Cold-white devices position the ring from the single stored cold-white
                        // value.
                        currentValue = currentBWValue().toFloat()
                    }

                    AppConstant.BleDeviceType.SYMPHONY_WCT,
                    AppConstant.BleDeviceType.COLORFUL_WCT,
                    -> {
                        // Warm/cold devices position the ring from the stored mix and re-apply the
                        // stored brightness. That assignment refreshes both labels and sends the
                        // mix once isSendData is armed.
                        currentValue = currentWYValue().toFloat()
                        warmColdBrightness = currentBrightness() * 100
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sets visibility for the saved mode. Mode 0 shows the colour ring, RGB row, block grid and
     * colour brightness bar, plus vOuter/vInner on the colour switch block. Mode 1 shows the white
     * ring and percentage row, plus vOuter/vInner on the white switch block.
     */
    private fun changePageState() {
        when (currentMenuIndex()) {
            0 -> {
                binding.includeColorful.vOuter.visibility = View.VISIBLE
                binding.includeColorful.vInner.visibility = View.VISIBLE
                binding.includeWarm.vOuter.visibility = View.INVISIBLE
                binding.includeWarm.vInner.visibility = View.INVISIBLE
                binding.rrpColorful.visibility = View.VISIBLE
                binding.rrpWarm.visibility = View.GONE
                binding.llWarmWhite.visibility = View.GONE
                binding.llColorful.visibility = View.VISIBLE
                binding.rvColorBlock.visibility = View.VISIBLE
                binding.include.llPercentage.visibility = View.GONE
                binding.sbColorfulBrightness.visibility = View.VISIBLE
                binding.sbWarmBrightness.visibility = View.GONE
                binding.llWarmWhite.visibility = View.GONE
                binding.rlColdWhite.visibility = View.GONE
            }

            1 -> {
                binding.includeColorful.vOuter.visibility = View.INVISIBLE
                binding.includeColorful.vInner.visibility = View.INVISIBLE
                binding.includeWarm.vOuter.visibility = View.VISIBLE
                binding.includeWarm.vInner.visibility = View.VISIBLE
                binding.rrpColorful.visibility = View.GONE
                binding.rrpWarm.visibility = View.VISIBLE
                binding.llColorful.visibility = View.GONE
                binding.rvColorBlock.visibility = View.GONE
                binding.include.llPercentage.visibility = View.VISIBLE
                binding.sbColorfulBrightness.visibility = View.GONE
                // The device type chooses between the cold-white row and the warm/cold row with
                // its brightness bar. Other types leave these views as they were.
                when (currentDeviceType()) {
                    AppConstant.BleDeviceType.SYMPHONY_W,
                    AppConstant.BleDeviceType.COLORFUL_W,
                    -> {
                        binding.llWarmWhite.visibility = View.GONE
                        binding.rlColdWhite.visibility = View.VISIBLE
                        binding.sbWarmBrightness.visibility = View.GONE
                        binding.ivSun.visibility = View.GONE
                    }

                    AppConstant.BleDeviceType.SYMPHONY_WCT,
                    AppConstant.BleDeviceType.COLORFUL_WCT,
                    -> {
                        binding.llWarmWhite.visibility = View.VISIBLE
                        binding.rlColdWhite.visibility = View.GONE
                        binding.sbWarmBrightness.visibility = View.VISIBLE
                        binding.ivSun.visibility = View.VISIBLE
                        // Passes the stored mix and currentWYDown() straight to the ring. The
                        // progress set on the next line is programmatic, so the bar's listener
                        // ignores it and nothing is sent.
                        binding.rrpWarm.setBallPoint(currentWYValue().toFloat(), currentWYDown())
                        binding.sbWarmBrightness.progress = warmColdBrightness.toInt()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The call order matters. initAttr fills warmWhiteShadowLayouts before initListener attaches
     * click handlers; run the other way, the null-safe loop would attach no handlers.
     */
    override fun initView() {
        initPaletteSize()
        initAttr()
        initListener()
        // Colour block grid: a tap selects a block and applies its colour, and a long press
        // empties a user slot.
        binding.rvColorBlock.grid(spanCount).setup {
            addType<BCPaletteColorBlockModel>(R.layout.item_cf_palette_color_block)
            onCreate {
                findView<RelativeLayout>(R.id.rl_item).apply {
                    val layoutParams = this.layoutParams
                    // Each cell is sized once when its holder is created, so every cell is
                    // phoneWidth / spanCount wide.
                    layoutParams.width = (phoneWidth / spanCount)
                    layoutParams.height = itemBlockHeight
                    this.layoutParams = layoutParams
                }
            }
            onBind {
                val model = getModel<BCPaletteColorBlockModel>()
                val block = findView<ShadowLayout>(R.id.sdl_block)
                val addImg = findView<ImageView>(R.id.iv_add)
                val outerView = findView<View>(R.id.iv_outer)
                val innerView = findView<View>(R.id.iv_inner)
                // A selected block drops its stroke and shows iv_outer and iv_inner; an unselected
                // block gets a 1dp stroke and hides both.
                block.isSelected = model.isSelect
                block.setStrokeWidth(if (model.isSelect) 0.dp else 1.dp)
                outerView.visibility = if (model.isSelect) View.VISIBLE else View.INVISIBLE
                innerView.visibility = if (model.isSelect) View.VISIBLE else View.INVISIBLE
                val color = model.color
                var hasColor = false
                // A null colour, meaning an empty user slot, leaves the background unset and shows
                // the add icon instead.
                if (color != null) {
                    block.setLayoutBackground(color)
                    block.setLayoutBackgroundTrue(
                        color
                    )
                    hasColor = true
                }
                addImg.visibility = if (hasColor) View.GONE else View.VISIBLE
            }
            onClick(R.id.sdl_block) {
                // Selects only the tapped position and clears isChangeColor. A tapped empty slot
                // is selected without sending anything, so the next colour picked fills it through
                // setNormalColor.
                models?.forEachIndexed { index, blockModel ->
                    (blockModel as BCPaletteColorBlockModel).apply {
                        isSelect = index == bindingAdapterPosition
                        isChangeColor = false
                        if (isSelect) {
                            color?.let { blockColor ->
                                this@BaseColorfulAndSymphonyPaletteFragment.setNormalColor(blockColor)
                                //设置新的大圆
                                val newColor =
                                    ColorUtils.newColor(100f, blockColor)
                                binding.rrpColorful.setColorfulDefaultColor(newColor)
                            }
                        }
                    }
                }
                notifyDataSetChanged()
            }
            onLongClick(R.id.sdl_block) {
                models?.forEachIndexed { index, blockModel ->
                    (blockModel as BCPaletteColorBlockModel).apply {
                        // Only the last four positions are user slots. A long press on one of them
                        // empties it and stores 0, which data() reads back as empty; a long press
                        // on a preset does nothing.
                        if (index == bindingAdapterPosition && bindingAdapterPosition >= modelCount - 4) {
                            this.color = null
                            this.isSelect = false
                            when (index) {
                                modelCount - 1 -> {
                                    color4 = 0
                                }

                                modelCount - 2 -> {
                                    color3 = 0
                                }

                                modelCount - 3 -> {
                                    color2 = 0
                                }

                                modelCount - 4 -> {
                                    color1 = 0
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 设置调色板大小
     */
    private fun initPaletteSize() {
        // The ring scale is 0.85 by default and 0.65 when phoneHeight is exactly 1776, or when the
        // helper reports an old small phone without a half aspect ratio. Because && binds tighter
        // than ||, a height of 1776 shrinks the ring whatever the other two checks return.
        var percentage = 0.85f
        if (phoneHeight == 1776 || LPBleHelper.isOldSmallPhone() && !LPBleHelper.isAspectRatioHalf()) {
            percentage = 0.65f
        }
        binding.rrpColorful.setRingPaletteScale(percentage)
        binding.rrpWarm.setRingPaletteScale(percentage)
    }

    private fun initAttr() {
        // Tints the sun icon and sets the colour switch image; the device-type branch below then
        // picks the white mode's look.
        binding.ivSun.setColorFilter(LPBleHelper.navigationCommonImageColor())
        binding.includeColorful.iv.setImageResource(R.drawable.ic_palette_bg)
        warmWhiteShadowLayouts = arrayListOf(
            binding.include.sdlZeroPercent,
            binding.include.sdlTwentyFivePercent,
            binding.include.sdlFiftyPercent,
            binding.include.sdlSeventyFivePercent,
            binding.include.sdlOneHundredPercent,
        )
        // Only the W and WCT device types get a white mode. For any other type both switch blocks
        // are hidden, so mode 1 cannot be picked from this screen.
        when (currentDeviceType()) {
            AppConstant.BleDeviceType.SYMPHONY_W,
            AppConstant.BleDeviceType.COLORFUL_W,
            -> {
                //冷白
                setCodeWhitePercentage()
                binding.rrpWarm.setMode(RainbowRingPalette.Mode.COLD_WHITE.value)
                binding.includeWarm.iv.setImageResource(R.drawable.ic_palette_small_cold_white_bg)
                binding.includeColorful.rlBlock.visibility = View.VISIBLE
                binding.includeWarm.rlBlock.visibility = View.VISIBLE
            }

            AppConstant.BleDeviceType.SYMPHONY_WCT,
            AppConstant.BleDeviceType.COLORFUL_WCT,
            -> {
                //暖白
                setWarmWhitePercentage()
                binding.rrpWarm.setMode(RainbowRingPalette.Mode.WARM_WHITE.value)
                binding.includeWarm.iv.setImageResource(R.drawable.ic_palette_small_warm_white_bg)
                binding.includeColorful.rlBlock.visibility = View.VISIBLE
                binding.includeWarm.rlBlock.visibility = View.VISIBLE
            }

            else -> {
                binding.includeColorful.rlBlock.visibility = View.GONE
                binding.includeWarm.rlBlock.visibility = View.GONE
            }
        }
        // Every percentage circle starts with a fully transparent shadow; the warm ring listener
        // and circle taps darken them later.
        warmWhiteShadowLayouts?.forEach { shadowLayout ->
            shadowLayout.setShadowColor(Color.argb(0, 0, 0, 0))
        }

        val rrp = binding.rrpColorful
        // Global layout can run before the ring is measured, so the listener waits for a non-zero
        // size and then removes itself. It sets the top area to full width and to the ring's
        // measured width plus 20dp in height, e.g. 900 + 60 = 960 px at 3x density.
        rrp.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (rrp.measuredWidth > 0 && rrp.measuredHeight > 0) {
                    rrp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    (this@BaseColorfulAndSymphonyPaletteFragment.binding.rlTop.layoutParams).also {
                        it.width = phoneWidth
                        it.height = binding.rrpColorful.measuredWidth + 20.dp
                        binding.rlTop.layoutParams = it
                    }
                }
            }
        })
    }

    private fun initListener() {
        binding.rrpColorful.setOnColorfulChangeListener(object :
            RainbowRingPalette.OnColorfulChangedListener {
            // Only user drags change the colour. isChangeColor lets setNormalColor also fill a
            // selected user slot.
            override fun onColorChanged(color: Int, point: PointF?, fromUser: Boolean) {
                if (fromUser) {
                    isChangeColor = true
                    setNormalColor(color)
                }
            }
        })
        // The white ring reports every ball move, whether from the user or not. The device type
        // decides which value is stored and which labels change.
        binding.rrpWarm.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            override fun onColorChanged(color: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                // Rounds the ring's 0–1 unit to a whole percent, e.g. 0.374 gives 37. This local
                // shadows the currentValue property, so nothing here moves the ball again.
                val currentValue = Math.rint((unit * 100).toDouble()).toInt()

                when (currentDeviceType()) {
                    AppConstant.BleDeviceType.SYMPHONY_W,
                    AppConstant.BleDeviceType.COLORFUL_W,
                    -> {
                        binding.tvNum.text = currentValue.toString()
                        //修改0到1之间的点
                        updateCurrentBWValue(unit.roundTo2DecimalPlaces(), binding.rrpWarm.isTrend)
                    }

                    AppConstant.BleDeviceType.SYMPHONY_WCT,
                    AppConstant.BleDeviceType.COLORFUL_WCT,
                    -> {
                        // The percent is split by the stored brightness. For example, 37 at
                        // brightness 80 gives a top label of (100 − 37) × 0.8 = 50 and a bottom
                        // label of 37 × 0.8 = 29, both truncated.
                        binding.tvTopNum.text = ((100 - currentValue) * (warmColdBrightness / 100f)).toInt().toString()
                        binding.tvBottomNum.text = (currentValue * (warmColdBrightness / 100f)).toInt().toString()
                        //修改0到1之间的点
                        updateCurrentWYValue(unit.roundTo2DecimalPlaces(), binding.rrpWarm.isTrend)
                    }

                    else -> {}
                }
                // User drags send directly. hasSmallCircleClick is cleared before its send, so it
                // causes only one send per circle tap, even when fromUser is false.
                if (fromUser) {
                    sendWarmCode()
                }
                if (hasSmallCircleClick) {
                    hasSmallCircleClick = false
                    sendWarmCode()
                }

                // A circle is marked selected only when the percent lands exactly on its mark.
                warmWhiteShadowLayouts?.forEach { shadowLayout ->
                    when (shadowLayout.id) {
                        R.id.sdl_zero_percent -> {
                            shadowLayout.isSelected = currentValue == 0
                        }

                        R.id.sdl_twenty_five_percent -> {
                            shadowLayout.isSelected = currentValue == 25
                        }

                        R.id.sdl_fifty_percent -> {
                            shadowLayout.isSelected = currentValue == 50
                        }

                        R.id.sdl_seventy_five_percent -> {
                            shadowLayout.isSelected = currentValue == 75
                        }

                        R.id.sdl_one_hundred_percent -> {
                            shadowLayout.isSelected = currentValue == 100
                        }
                    }
                }

                // Complement within 0–255, used as the fading shadow alpha of the lower circle.
                fun Int.graduallyShade(): Int {
                    return 255 - this
                }

                // Cross-fades the shadows of the two circles around the value. Multiplying by 10.2
                // maps a 25-point span onto 0–255 (25 × 10.2 = 255), the result is kept within
                // 1–254, the lower circle gets 255 − index and the upper gets index. For example,
                // 60 takes the 50..75 branch: (60 − 50) × 10.2 = 102, so fifty gets alpha 153 and
                // seventy-five gets 102. A boundary value takes the first matching range, so 25
                // yields 254 and mostly darkens the twenty-five circle.
                when (currentValue) {
                    in 0..25 -> {
                        var index = Math.rint((currentValue * 10.2f).toDouble()).toInt()
                        if (index == 0) index = 1
                        if (index == 255) index = 254
                        binding.include.sdlZeroPercent.setShadowColor(Color.argb(index.graduallyShade(), 0, 0, 0))
                        binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(index, 0, 0, 0))
                    }

                    in 25..50 -> {
                        var index = Math.rint(((currentValue - 25f) * 10.2f).toDouble()).toInt()
                        if (index == 0) index = 1
                        if (index == 255) index = 254
                        binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(index.graduallyShade(), 0, 0, 0))
                        binding.include.sdlFiftyPercent.setShadowColor(Color.argb(index, 0, 0, 0))
                    }

                    in 50..75 -> {
                        var index = Math.rint(((currentValue - 50f) * 10.2f).toDouble()).toInt()
                        if (index == 0) index = 1
                        if (index == 255) index = 254
                        binding.include.sdlFiftyPercent.setShadowColor(Color.argb(index.graduallyShade(), 0, 0, 0))
                        binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(index, 0, 0, 0))
                    }

                    in 75..100 -> {
                        var index = Math.rint(((currentValue - 75f) * 10.2f).toDouble()).toInt()
                        if (index == 0) index = 1
                        if (index == 255) index = 254
                        binding.include.sdlSeventyFivePercent.setShadowColor(Color.argb(index.graduallyShade(), 0, 0, 0))
                        binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(index, 0, 0, 0))
                    }
                }
            }
        })
        // The new mode index is stored first, because changePageState and currentShowData both
        // read it back from storage.
        binding.includeColorful.sdlBlock.setOnClickListener {
            updateCurrentMenuIndex(0)
            changePageState()
            currentShowData()
        }
        binding.includeWarm.sdlBlock.setOnClickListener {
            updateCurrentMenuIndex(1)
            changePageState()
            currentShowData()
        }
        binding.sbColorfulBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags reach the brightness setter, which sends the progress to the
                // lamp.
                if (fromUser) {
                    isChangeColor = true
                    brightness = progress.toFloat()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.sbWarmBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress, such as changePageState setting the bar, is ignored here.
                if (fromUser) warmColdBrightness = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The hasOnClickListeners check keeps a second initListener run from attaching a duplicate
        // handler.
        warmWhiteShadowLayouts?.forEach { shadowLayout ->
            if (!shadowLayout.hasOnClickListeners()) {
                shadowLayout.setOnClickListener {
                    // The warm ring listener reads and clears this flag, sending the mix once on
                    // its next call.
                    hasSmallCircleClick = true
                    warmWhiteShadowLayouts?.forEach { shadowLayout ->
                        shadowLayout.isSelected = it.id == shadowLayout.id
                        // The tapped circle gets selection and a 191-alpha shadow, and all others
                        // are cleared. Its mark becomes the ring position as a 0–1 fraction, which
                        // moves the ball.
                        shadowLayout.setShadowColor(if (it.id == shadowLayout.id) Color.argb(191, 0, 0, 0) else Color.argb(0, 0, 0, 0))
                        if (shadowLayout.isSelected) when (shadowLayout.id) {
                            R.id.sdl_zero_percent -> {
                                currentValue = 0f
                            }

                            R.id.sdl_twenty_five_percent -> {
                                currentValue = 0.25f
                            }

                            R.id.sdl_fifty_percent -> {
                                currentValue = 0.50f
                            }

                            R.id.sdl_seventy_five_percent -> {
                                currentValue = 0.75f
                            }

                            R.id.sdl_one_hundred_percent -> {
                                currentValue = 1f
                            }
                        }
                    }
                }
            }
        }

        binding.llColorful.setOnClickListener {
            // Reads back the labels that setNormalColor last wrote as the dialog's starting
            // colour.
            val r = binding.tvRNum.text.toString().toInt()
            val g = binding.tvGNum.text.toString().toInt()
            val b = binding.tvBNum.text.toString().toInt()
            // The callback sets isChangeColor, so a selected user slot takes the chosen colour,
            // then re-centres the big ring on normalColor.
            DialogUtils.showCustomColor(r, g, b, { r, g, b ->
                isChangeColor = true
                val color = Color.rgb(r, g, b)
                setNormalColor(color)
                //设置新的大圆
                val newColor = ColorUtils.newColor(100f, normalColor)
                binding.rrpColorful.setColorfulDefaultColor(newColor)
            })
        }
    }

    /**
     * 发送冷暖白指令
     */
    private fun sendWarmCode() {
        // Builds the white command from stored values only, not from the views.
        when (currentDeviceType()) {
            AppConstant.BleDeviceType.SYMPHONY_W,
            AppConstant.BleDeviceType.COLORFUL_W,
            -> {
                // Converts the stored cold-white fraction to a truncated percent, e.g. 0.374 sends
                // 37.
                val aValue = (currentBWValue() * 100).toInt()
                BleTDManager.setMonochrome(aValue)
            }

            AppConstant.BleDeviceType.SYMPHONY_WCT,
            AppConstant.BleDeviceType.COLORFUL_WCT,
            -> {
                //计算实际的冷暖值（放大100倍）
                val coldVal = (100 - currentWYValue() * 100) * (currentBrightness())
                val warognVal = (currentWYValue() * 100) * (currentBrightness())
                // With WY 0.3 and brightness 0.8, the values sent are (100 − 30) × 0.8 = 56 cold
                // and 30 × 0.8 = 24 warm, both truncated to Int.
                BleTDManager.warmCold(coldVal.toInt(), warognVal.toInt())
            }

            else -> {}
        }
    }

    /**
     * Colours the circles from yellow to white by raising blue in quarters at full red and green.
     * The float Color.argb overload exists only from API 26, so older devices get the same steps
     * as 0–255 ints.
     */
    private fun setWarmWhitePercentage() {
        if (Build.VERSION.SDK_INT >= 26) {
            binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0f))
            binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.25f))
            binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.5f))
            binding.include.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.75f))
            binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 1f))
        } else {
            binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(255, 255, 255, 0))
            binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(255, 255, 255, 64))
            binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(255, 255, 255, 128))
            binding.include.sdlSeventyFivePercent.setLayoutBackground(Color.argb(255, 255, 255, 191))
            binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(255, 255, 255, 255))
        }
    }

    /**
     * Cold-white circles step from black to white in quarter grey levels. Labels are white on the
     * three darker circles and black on the two lighter ones.
     */
    private fun setCodeWhitePercentage() {
        if (Build.VERSION.SDK_INT >= 26) {
            binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 0f, 0f, 0f))
            binding.include.sdlTwentyFivePercent.setLayoutBackground(
                Color.argb(
                    1f,
                    0.25f,
                    0.25f,
                    0.25f
                )
            )
            binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 0.5f, 0.5f, 0.5f))
            binding.include.sdlSeventyFivePercent.setLayoutBackground(
                Color.argb(
                    1f,
                    0.75f,
                    0.75f,
                    0.75f
                )
            )
            binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 1f))
        } else {
            binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(255, 0, 0, 0))
            binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(255, 64, 64, 64))
            binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(255, 128, 128, 128))
            binding.include.sdlSeventyFivePercent.setLayoutBackground(
                Color.argb(
                    255,
                    191,
                    191,
                    191
                )
            )
            binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(255, 255, 255, 255))
        }
        binding.include.tvZeroPercent.setTextColor(Color.WHITE)
        binding.include.tvTwentyFivePercent.setTextColor(Color.WHITE)
        binding.include.tvFiftyPercent.setTextColor(Color.WHITE)
        binding.include.tvSeventyFivePercent.setTextColor(Color.BLACK)
        binding.include.tvOneHundredPercent.setTextColor(Color.BLACK)
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance(): BaseColorfulAndSymphonyPaletteFragment {
            return BaseColorfulAndSymphonyPaletteFragment()
        }
    }
}
