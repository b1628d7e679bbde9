/*
 * Hosts a Compose page for picking one of 24 lamp modes (12 dynamic effects, then 12 static
 * colors), switching power, setting brightness and speed, and saving the current setting as a
 * favorite. Each UI callback writes into the activity-scoped FishTankCarouselViewModel and then
 * sends the matching command through BleTDManager. Because modeItems lists the dynamic entries
 * first, an index below dynamicModeItems.size is a dynamic mode and any higher index maps onto
 * staticModeColors. Outgoing commands are built from mode1, speed1 and currentBrightness2, and
 * each paired "2" field is set to the same value. When the fragment is shown again, it re-sends
 * the power state and then the current selection.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.databinding.FragmentFtModeBinding
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.currentAddFishCarouselMode
import com.lanrotro.ledlamppro.util.currentIsConnected
import com.lanrotro.ledlamppro.util.string
import unnamed.SLYGDModeItem
import unnamed.SLYGDModePage

class SLYGDModeFragment : EngineFragment<FragmentFtModeBinding>(R.layout.fragment_ft_mode) {
    /**
     * Scoped to the activity, so other fragments of the same activity see and change the same
     * state.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FishTankCarouselViewModel::class.java)
    }

    companion object {
        fun newInstance() = SLYGDModeFragment()
    }

    override fun initView() {
        binding.pageCompose.setContent {
            // The page gets its values at composition time: speed is clamped to 0..9, and the
            // speed control is disabled while a static index (12..23) is selected.
            SLYGDModePage(
                modifier = Modifier,
                toggleOn = viewModel.toggleOn2,
                selectedModeIndex = currentSelectedModeIndex(),
                brightness = viewModel.currentBrightness2,
                speed = viewModel.speed1.coerceIn(0, 9),
                enableSpeed = !isStaticMode(currentSelectedModeIndex()),
                modeItems = modeItems,
                onToggle = { on ->
                    if (on != viewModel.toggleOn1 || on != viewModel.toggleOn2) {
                        // Reached only when the requested state differs from at least one stored
                        // toggle, so repeating the same value sends no command.
                        viewModel.toggleOn1 = on
                        viewModel.toggleOn2 = on
                        BleTDManager.open(on, endTime = 2)
                    }
                },
                onModeSelected = { index ->
                    viewModel.slygdSelectedModeIndex = index
                    val staticColor = staticColorForIndex(index)
                    if (staticColor == null) {
                        // A null color means the index is dynamic (0..11). It is stored as mode1
                        // and later looked up in modeCommands, so index 2 sends 0xc1.
                        viewModel.mode1 = index
                        viewModel.mode2 = index
                        sendCurrentDynamicMode()
                    } else {
                        // A static index such as 12 maps to staticModeColors[0], and both channel
                        // colors get that value.
                        viewModel.color1 = staticColor
                        viewModel.color2 = staticColor
                        sendStaticMode(staticColor)
                    }
                },
                onBrightnessChanged = { percent ->
                    viewModel.currentBrightness2 = percent
                    BleTDManager.setSLYGDBrightness(percent)
                },
                onSpeedChanged = { speed ->
                    if (!isStaticMode(currentSelectedModeIndex())) {
                        // The UI speed 0..9 goes out as (speed + 1) * 10, so 0 sends 10 and 9
                        // sends 100. Changes are ignored while a static mode is selected.
                        viewModel.speed1 = speed
                        viewModel.speed2 = speed
                        BleTDManager.setSLYGDSpeed((speed + 1) * 10)
                    }
                },
                onAddFavorite = {
                    addCurrentModeToFavorites()
                }
            )
        }
    }

    override fun initData() {
        // Aligns the secondary fields with the primary ones before the page reads them. A saved
        // selection outside 0..23 falls back to mode1 clamped to 0..11, so mode1 = 15 gives index
        // 11.
        viewModel.mode2 = viewModel.mode1
        viewModel.speed2 = viewModel.speed1
        if (viewModel.slygdSelectedModeIndex !in modeItems.indices) {
            viewModel.slygdSelectedModeIndex = viewModel.mode1.coerceIn(dynamicModeItems.indices)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-sends the power state first and then, 200 ms later on the main thread, the mode
            // or color, so the two commands go out in that order.
            BleTDManager.open(viewModel.toggleOn2, endTime = 2)
            Handler(Looper.getMainLooper()).postDelayed({
                sendCurrentSelection()
            }, 200)
        }
    }

    private fun currentSelectedModeIndex(): Int {
        // A valid stored selection wins; otherwise mode1 clamped into the dynamic range is used,
        // so the result is always within 0..23.
        return viewModel.slygdSelectedModeIndex.takeIf { it in modeItems.indices }
            ?: viewModel.mode1.coerceIn(dynamicModeItems.indices)
    }

    private fun isStaticMode(modeIndex: Int): Boolean {
        // Indices 12 and above are static only because modeItems places the dynamic list first.
        return modeIndex >= dynamicModeItems.size
    }

    private fun staticColorForIndex(modeIndex: Int): Int? {
        // Subtracts the dynamic count: index 5 gives -7 and getOrNull returns null, while index 23
        // gives staticModeColors[11].
        return staticModeColors.getOrNull(modeIndex - dynamicModeItems.size)
    }

    private fun sendCurrentSelection() {
        // Uses the same dispatch as onModeSelected but changes no stored fields, so it only
        // replays the current selection to the device.
        val index = currentSelectedModeIndex()
        val staticColor = staticColorForIndex(index)
        if (staticColor == null) {
            sendCurrentDynamicMode()
        } else {
            sendStaticMode(staticColor)
        }
    }

    private fun sendCurrentDynamicMode() {
        // Takes the command from mode1, not from the selection index. The clamp keeps an
        // out-of-range value from throwing; for example, 20 becomes 11 and sends 0x91.
        val command = modeCommands[viewModel.mode1.coerceIn(modeCommands.indices)]
        val speed = (viewModel.speed1.coerceIn(0, 9) + 1) * 10
        BleTDManager.setSLYGDMode(command, viewModel.currentBrightness2, speed)
    }

    private fun sendStaticMode(color: Int) {
        // The same RGB triple is sent for both channels, along with the same brightness twice.
        BleTDManager.setTotalFishRGBColor(
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            viewModel.currentBrightness2,
            viewModel.currentBrightness2
        )
    }

    private fun addCurrentModeToFavorites() {
        // Does nothing when no device is connected. The list is refreshed before the limit check
        // so the check counts the stored favorites.
        if (!currentIsConnected()) return
        viewModel.refreshCarouselList()
        if (viewModel.isMaxGroupsReached()) {
            ToastUtils.showToast(context, getString(R.string.favorite_up_to_limited))
            return
        }
        val staticColor = staticColorForIndex(currentSelectedModeIndex())
        // The number in the name is the current count plus one, so with 3 favorites the new entry
        // ends in " 4". The name is the kind label, then the favorite label, a space and the
        // number.
        val newIndex = viewModel.carouselList.value!!.size + 1
        val ftCarousel = ELKFishTankCarousel()
        ftCarousel.name = (if (staticColor == null) {
            getString(R.string.string_fires_lamp_dynamic)
        } else {
            getString(R.string.string_diy_static)
        }) + getString(R.string.string_common_symphony_favorite_function) + " " + newIndex
        ftCarousel.brightness1 = viewModel.currentBrightness2
        ftCarousel.brightness2 = viewModel.currentBrightness2
        ftCarousel.toggle1 = viewModel.toggleOn2
        ftCarousel.toggle2 = viewModel.toggleOn2
        // Type 0 stores the device command byte and the converted 10..100 speed rather than the UI
        // indices; type 1 stores only the color.
        if (staticColor == null) {
            val command = modeCommands[viewModel.mode1.coerceIn(modeCommands.indices)]
            val speed = (viewModel.speed1.coerceIn(0, 9) + 1) * 10
            ftCarousel.type = 0
            ftCarousel.mode1 = command
            ftCarousel.mode2 = command
            ftCarousel.speed1 = speed
            ftCarousel.speed2 = speed
        } else {
            ftCarousel.type = 1
            ftCarousel.color1 = staticColor
            ftCarousel.color2 = staticColor
        }
        // The toast appears only when the add succeeds, but the refresh and the upload of the
        // whole carousel list below run in either case.
        if (currentAddFishCarouselMode(ftCarousel, viewModel)) {
            ToastUtils.showToast(context, string(R.string.favorite_add_successfully))
        }
        viewModel.refreshCarouselList()
        BleTDManager.setFTEffectCarousel(viewModel.carouselList.value!!.toMutableList())
    }

    /**
     * Device command for each dynamic mode, in the same order as dynamicModeItems; both lists hold
     * 12 entries.
     */
    private val modeCommands = listOf(
        0x88,
        0x8a,
        0xc1,
        0xc2,
        0xc3,
        0x8b,
        0x8c,
        0x8d,
        0x8e,
        0x8f,
        0x90,
        0x91
    )

    private val dynamicModeItems = listOf(
        SLYGDModeItem(R.drawable.slygd_mode_seven_color_jump, R.string.common_mode_seven_color_jump),
        SLYGDModeItem(R.drawable.slygd_mode_seven_color_breathe, R.string.common_mode_seven_color_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_seven_color_strobe, R.string.seven_colors, R.string.twoline_buildin_effect_light),
        SLYGDModeItem(R.drawable.slygd_mode_seven_color_heartbeat, R.string.common_mode_seven_color_heart_beat),
        SLYGDModeItem(R.drawable.slygd_mode_seven_color_gradient, R.string.common_mode_seven_color_gradient),
        SLYGDModeItem(R.drawable.slygd_mode_red_breathe, R.string.common_mode_red_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_green_breathe, R.string.common_mode_green_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_blue_breathe, R.string.common_mode_blue_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_yellow_breathe, R.string.common_mode_yellow_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_cyan_breathe, R.string.common_mode_cyan_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_purple_breathe, R.string.common_mode_purple_breathe),
        SLYGDModeItem(R.drawable.slygd_mode_white_breathe, R.string.common_mode_white_breathe)
    )

    private val staticModeItems = listOf(
        SLYGDModeItem(R.drawable.slygd_mode_static_snakehead, R.string.slygd_mode_static_snakehead),
        SLYGDModeItem(R.drawable.slygd_mode_static_colorful, R.string.slygd_mode_static_colorful),
        SLYGDModeItem(R.drawable.slygd_mode_static_parrotfish, R.string.slygd_mode_static_parrotfish),
        SLYGDModeItem(R.drawable.slygd_mode_static_goldfish, R.string.slygd_mode_static_goldfish),
        SLYGDModeItem(R.drawable.slygd_mode_static_red_dragon, R.string.slygd_mode_static_red_dragon),
        SLYGDModeItem(R.drawable.slygd_mode_static_koi, R.string.slygd_mode_static_koi),
        SLYGDModeItem(R.drawable.slygd_mode_static_green_plants, R.string.slygd_mode_static_green_plants),
        SLYGDModeItem(R.drawable.slygd_mode_static_red_plants, R.string.slygd_mode_static_red_plants),
        SLYGDModeItem(R.drawable.slygd_mode_static_ocean, R.string.slygd_mode_static_ocean),
        SLYGDModeItem(R.drawable.slygd_mode_static_coral, R.string.slygd_mode_static_coral),
        SLYGDModeItem(R.drawable.slygd_mode_static_twilight, R.string.slygd_mode_static_twilight),
        SLYGDModeItem(R.drawable.slygd_mode_static_sunset, R.string.slygd_mode_static_sunset)
    )

    /**
     * One color per static entry, in the same order as staticModeItems; position i serves
     * modeItems index 12 + i.
     */
    private val staticModeColors = listOf(
        Color.rgb(255, 189, 110),
        Color.rgb(255, 189, 110),
        Color.rgb(227, 171, 163),
        Color.rgb(184, 107, 189),
        Color.rgb(255, 145, 166),
        Color.rgb(255, 115, 255),
        Color.rgb(153, 207, 189),
        Color.rgb(255, 135, 112),
        Color.rgb(52, 52, 255),
        Color.rgb(10, 22, 255),
        Color.rgb(255, 61, 0),
        Color.rgb(255, 189, 164)
    )

    /**
     * The order matters: isStaticMode and staticColorForIndex rely on the dynamic entries coming
     * first.
     */
    private val modeItems = dynamicModeItems + staticModeItems
}
