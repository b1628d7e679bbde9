/*
 * Lets the user set a lamp's cold/warm white mix and its brightness, and sends both over Bluetooth
 * through BleTDManager. The ring palette reports a value from 0 to 1, and setWarmValue splits it
 * into cold and warm percentages and shows them. Two flags decide whether that value also moves
 * the palette ball (isUser) and whether it is sent (isSendData). Five percentage blocks follow the
 * ring: dragging cross-fades the shadows of the two blocks around the value, and tapping a block
 * selects it and jumps to its step. Compose sections add a brightness bar for every device, plus
 * an illumination switch and an SOS toggle for camping lamps only.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentAplhaPaletteBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.Gif
import com.lanrotro.ledlamppro.ui.compose.components.SwitchComponent1
import com.lanrotro.ledlamppro.ui.compose.theme.bottomMargin
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.round

/**
 * Screen for cold/warm white and brightness; views are reached through the generated binding for
 * fragment_aplha_palette.
 */
class AlphaFragment : EngineFragment<FragmentAplhaPaletteBinding>(R.layout.fragment_aplha_palette) {

    companion object {
        fun newInstance() = AlphaFragment()
    }

    /**
     * Holds the last value given to setWarmValue, from 0 to 1.
     */
    private var warmValue: Float = 0f // 缓存暖值

    //是否是用户操作圆盘
    private var isUser = false

    //是否给灯珠发送数据
    private var isSendData = false

    /**
     * The five blocks in order 0, 25, 50, 75 and 100 percent; each index matches the same index in
     * borders.
     */
    private var warmWhiteShadowLayouts: List<ShadowLayout>? = null
    private var borders: List<ImageView>? = null

    /**
     * Read once when the fragment is built; it picks the brightness command and decides whether
     * the switch and SOS sections are drawn.
     */
    private val isCampingLamp = currentOriginalName().startsWith(DeviceName.ELK_CSZG08_1)
    /**
     * Drives the Compose brightness bar, while brightness keeps the last value that was sent.
     */
    private val brightnessState = MutableStateFlow(100)
    private var brightness = 100

    /**
     * isUser is true so the ring ball is placed, and isSendData is false so this default is shown
     * but not sent to the lamp.
     */
    override fun initData() {
        isUser = true
        isSendData = false
        // 0.5 gives cold 50 and warm 50.
        setWarmValue(0.5F)
    }

    override fun initView() {
        // Makes the row of percentage blocks visible; this palette uses it and reuses the shared
        // include.
        binding.include.llPercentage.visibility = View.VISIBLE
        warmWhiteShadowLayouts =
            arrayListOf(
                binding.include.sdlZeroPercent,
                binding.include.sdlTwentyFivePercent,
                binding.include.sdlFiftyPercent,
                binding.include.sdlSeventyFivePercent,
                binding.include.sdlOneHundredPercent
            )
        borders =
            arrayListOf(
                binding.include.select1,
                binding.include.select2,
                binding.include.select3,
                binding.include.select4,
                binding.include.select5
            )

        //设置冷暖百分比块的背景
        setWarmWhitePercentage()

        // Starts every block with a fully transparent shadow, so no step looks selected until the
        // ring or a tap sets one.
        warmWhiteShadowLayouts?.forEach {
            it.setShadowColor(Color.argb(0, 0, 0, 0))
        }

        // Screen height picks the ring scale and ball width; for example, a height of 1920 fails
        // the first test and matches the second, giving scale 0.7 and ball width 20.
        val (scale, scaleFactor) = when {
            phoneHeight <= 1776 -> Pair(0.62f, 15f)
            phoneHeight <= 1920 -> Pair(0.7f, 20f)
            phoneHeight <= 2064 -> Pair(0.75f, 23f)
            else -> Pair(0.8f, 25f)
        }
        binding.rrpWarm.setRingPaletteScale(scale)
        binding.rrpWarm.setBallWidth(scaleFactor)

        // The switch state is local and starts off; it is not read back from the lamp.
        binding.switchCompose.setContent {
            if (isCampingLamp) {
                var switchState by remember {
                    mutableStateOf(false)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SwitchComponent1(checked = switchState) {
                        switchState = it
                        // Each toggle sends the new on/off state for the TWO_ILLUMINATION lamp
                        // type.
                        BleTDManager.open(it, AppConstant.ELKLampType.TWO_ILLUMINATION)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(id = R.string.hint_camping_lamp_ill),
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 10.sp
                    )
                }
            }
        }


        binding.brightnessCompose.setContent {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp, end = 16.dp, bottom = bottomMargin
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Camping lamps have the switch row above, so only other devices get this extra
                // top gap.
                if (!isCampingLamp) Spacer(modifier = Modifier.height(20.dp))
                val brightnessValue by brightnessState.collectAsState()
                BrightnessProgressBar(progress = brightnessValue) {
                    val value = it.toInt()
                    // Updating the flow first keeps the bar on the dragged value, and then the
                    // value is sent.
                    brightnessState.value = value
                    setBrightness(value)
                }
            }
        }


        binding.sosCompose.setContent {
            if (isCampingLamp) {
                var sosState by remember {
                    // The SOS icon starts in its on image, and each tap flips it and sends the new
                    // state for the SOS lamp type.
                    mutableStateOf(true)
                }
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Gif(
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .clickable {
                                sosState = !sosState
                                BleTDManager.open(sosState, AppConstant.ELKLampType.SOS)
                            },
                        model = if (sosState) R.drawable.sos_true else R.drawable.sos_false
                    )
                }
            }
        }

        // Runs after both view lists are filled, because the listeners read them.
        initListener()
    }

    private fun initListener() {
        binding.rrpWarm.setOnChangeListener(object : RainbowRingPalette.OnColorChangedListener {
            //值改变 0～1
            override fun onColorChanged(color: Int, point: PointF?, unit: Float, fromUser: Boolean) {
                // On a user drag, isUser is set to false so setWarmValue does not push the ball
                // back onto the point being dragged, and isSendData allows the new mix to be sent.
                if (fromUser) {
                    isUser = false
                    isSendData = true
                    setWarmValue(unit)
                }
                // Rounds to a whole percent, for example 0.374 gives 37. A block is selected only
                // when the value equals its exact step, so 37 selects none of them.
                val value = round(unit.times(100)).toInt()
                //判断感应块阴影是否应该出现
                warmWhiteShadowLayouts?.forEach { sdl ->
                    when (sdl.id) {
                        R.id.sdl_zero_percent -> {
                            sdl.isSelected = value == 0
                        }
                        R.id.sdl_twenty_five_percent -> {
                            sdl.isSelected = value == 25
                        }
                        R.id.sdl_fifty_percent -> {
                            sdl.isSelected = value == 50
                        }
                        R.id.sdl_seventy_five_percent -> {
                            sdl.isSelected = value == 75
                        }
                        R.id.sdl_one_hundred_percent -> {
                            sdl.isSelected = value == 100
                        }
                    }
                }
                //改变阴影透明度
                if (value in 0..25) {
                    // 10.2 is 255 / 25, so each 25-point span runs the full alpha range; the two
                    // clamps keep shadowAlpha within 1..254. For example, value 10 gives 102, so the 0%
                    // block gets 153 and the 25% block 102; value 25 gives 255, clamped to 254,
                    // and value 0 gives 0, raised to 1.
                    val shadowAlpha = round(10.2f.times(value)).toInt().let { if (it == 0) 1 else it }
                        .let { if (it == 255) 254 else it }
                    binding.include.sdlZeroPercent.setShadowColor(Color.argb(255 - shadowAlpha, 0, 0, 0))
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(shadowAlpha, 0, 0, 0))
                } else if (value in 26..50) {
                    // Same formula shifted down by 25. For example, value 40 gives round(15 *
                    // 10.2) = 153, so the 25% block gets 102 and the 50% block 153. Blocks outside
                    // the current span keep whatever shadow they last had.
                    val shadowAlpha =
                        round(10.2f.times(value - 25)).toInt().let { if (it == 0) 1 else it }
                            .let { if (it == 255) 254 else it }
                    binding.include.sdlTwentyFivePercent.setShadowColor(Color.argb(255 - shadowAlpha, 0, 0, 0))
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(shadowAlpha, 0, 0, 0))
                } else if (value in 51..75) {
                    // For example, value 51 gives round(10.2) = 10, so the 50% block gets 245 and
                    // the 75% block 10.
                    val shadowAlpha =
                        round(10.2f.times(value - 50)).toInt().let { if (it == 0) 1 else it }
                            .let { if (it == 255) 254 else it }
                    binding.include.sdlFiftyPercent.setShadowColor(Color.argb(255 - shadowAlpha, 0, 0, 0))
                    binding.include.sdlSeventyFivePercent.setShadowColor(
                        Color.argb(shadowAlpha, 0, 0, 0)
                    )
                } else if (value in 76..100) {
                    // At value 100 the result is 255, clamped to 254, so the 75% block gets 1 and
                    // the 100% block 254.
                    val shadowAlpha =
                        round(10.2f.times(value - 75)).toInt().let { if (it == 0) 1 else it }
                            .let { if (it == 255) 254 else it }
                    binding.include.sdlSeventyFivePercent.setShadowColor(
                        Color.argb(
                            255 - shadowAlpha,
                            0,
                            0,
                            0
                        )
                    )
                    binding.include.sdlOneHundredPercent.setShadowColor(Color.argb(shadowAlpha, 0, 0, 0))
                }
            }
        })
        // The hasOnClickListeners check attaches a listener only to a block that has none, so
        // running this again does not replace the existing ones.
        warmWhiteShadowLayouts?.forEachIndexed { index, layout ->
            if (!layout.hasOnClickListeners()) {
                layout.setOnClickListener {
                    // Shows only the border whose index matches the tapped block and hides the
                    // rest.
                    borders!!.forEachIndexed { i, imageView ->
                        imageView.visibility = if (index == i) View.VISIBLE else View.GONE
                    }
                    warmWhiteShadowLayouts?.forEach { sdl ->
                        val select = layout.id == sdl.id
                        sdl.isSelected = select
                        // The tapped block gets a fixed shadow alpha of 191 and every other block
                        // none, unlike the sliding cross-fade used while dragging.
                        sdl.setShadowColor(Color.argb(if (select) 191 else 0, 0, 0, 0))
                        // The flags are set on every pass. Only the tapped block reaches
                        // setWarmValue, so each tap moves the ball and sends the value once.
                        isUser = true
                        isSendData = true
                        if (select) {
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
        }
        // All borders start hidden until a block is tapped.
        borders!!.forEachIndexed { index, imageView ->
            imageView.visibility = View.GONE
        }
    }

    private fun setWarmWhitePercentage() {
        //设置冷暖百分比块的背景
        binding.include.sdlZeroPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0f))
        binding.include.sdlTwentyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.25f))
        binding.include.sdlFiftyPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.5f))
        binding.include.sdlSeventyFivePercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 0.75f))
        binding.include.sdlOneHundredPercent.setLayoutBackground(Color.argb(1f, 1f, 1f, 1f))
    }

    /**
     * 设置暖值
     */
    private fun setWarmValue(value: Float) {
        // Both numbers come from the same rounding, so they always add up to 100. For example,
        // 0.374 gives warm 37 and cold 63. Cold goes in the top label and warm in the bottom one.
        val cold = 100 - round(100 * value).toInt()
        val warm = round(100 * value).toInt()
        binding.tvTopNum.text = cold.toString()
        binding.tvBottomNum.text = warm.toString()
        // This is skipped during a drag, because the palette already shows the ball where the user
        // put it.
        if (isUser) {
            binding.rrpWarm.setBallPoint(value)
        }
        if (isSendData) {
            sendWarmCold(cold, warm)
        }
        // The value is stored whether or not it was sent.
        warmValue = value
    }

    /**
     * 设置亮度
     */
    private fun setBrightness(value: Int) {
        // Camping lamps take a brightness command tagged TWO_ILLUMINATION, and other devices use
        // the white-and-yellow brightness call.
        if (isCampingLamp) {
            BleTDManager.setBrightness(value, AppConstant.ELKLampType.TWO_ILLUMINATION)
        } else {
            BleTDManager.setWhiteAndYellowBrightness(value)
        }
        // Only the device command above sends the brightness; this field just records it.
        brightness = value
    }


    /**
     * 发送冷暖
     */
    private fun sendWarmCold(cold: Int, warm: Int) {
        // Both percentages go to the lamp in one call, cold first.
        BleTDManager.warmCold(cold, warm)
    }
}
