/*
 * Hosts a Compose palette page for a single RGB light channel. Colour, brightness and on/off
 * changes are kept in an activity-scoped view model and sent over BLE through BleTDManager. Two
 * seven-colour lists are held, a fixed preset list and a custom list, and currentColors is
 * whichever one is on screen, swapped when the mode changes. initData seeds the custom list from
 * stored per-index colours and onPause writes it back. addFavorite saves the current state as a
 * carousel entry, then pushes the whole carousel list to the device.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.graphics.Color
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.databinding.FragmentFtPaletteBinding
import com.lanrotro.ledlamppro.ui.compose.components.SLYGDPalettePage
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.currentAddFishCarouselMode
import com.lanrotro.ledlamppro.util.currentIsConnected
import com.lanrotro.ledlamppro.util.getCurrentColorByIndex
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentColorByIndex
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ControlSlotData

/**
 * Rgb取色
 */
class SLYGDRgbPaletteFragment : EngineFragment<FragmentFtPaletteBinding>(R.layout.fragment_ft_palette) {
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity that does
     * the same shares this state.
     */
    private val viewModel: FishTankCarouselViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FishTankCarouselViewModel::class.java)
    }
    /**
     * Preset colours; this list is only ever copied into currentColors, never edited.
     */
    private val normalColors = mutableListOf(
        0xFFFF0000.toInt(),
        0xFF00FF00.toInt(),
        0xFF0000FF.toInt(),
        0xFFFFFF00.toInt(),
        0xFF00FFFF.toInt(),
        0xFFFF00FF.toInt(),
        0xFFFFFFFF.toInt()
    )
    /**
     * Custom colours, starting as a copy of the presets; while mode 1 is shown, the live edits sit
     * in currentColors and only come back here when switching to mode 0.
     */
    private var customColors = normalColors.toMutableList()

    override fun initData() {
        viewModel.applyDatabaseReadback()
        // Stored indices 1..7 map to slots 0..6; a stored value of 0 counts as unset and keeps the
        // preset colour in that slot.
        for (index in 1..7) {
            val color = getCurrentColorByIndex(index)
            if (color != 0) customColors[index - 1] = color
        }
    }

    override fun initView() {
        binding.pageCompose.setContent {
            val showColorDialog = remember { mutableStateOf(false) }
            // Seeded once here, then re-seeded from the view model on every current-colour click
            // so the dialog opens on the latest values.
            val dialogColor = remember { mutableIntStateOf(viewModel.color2 ?: Color.WHITE) }
            val dialogBrightness = remember { mutableIntStateOf(viewModel.currentBrightness2) }
            SLYGDPalettePage(
                data = ControlSlotData(1, stringResource(R.string.common_light), viewModel.toggleOn2),
                onSave = ::addFavorite,
                onToggle = {
                    if (it != viewModel.toggleOn2) {
                        viewModel.toggleOn2 = it
                        BleTDManager.open(it, channel = 1)
                    }
                },
                onColorChange = {
                    if (colorListMode.value == 1) {
                        // A fresh list is assigned so the StateFlow sees an unequal value and
                        // emits; editing the same list in place would not trigger recomposition.
                        currentColors.value = currentColors.value.toMutableList().apply {
                            this[selectedColorIndex.value] = it
                        }
                    }
                    updateRgbColor(it)
                },
                onBrightnessChange = {
                    viewModel.currentBrightness2 = it
                    BleTDManager.setSLYGDBrightness(it)
                },
                brightness = viewModel.currentBrightness2,
                currentColor = viewModel.color2 ?: Color.WHITE,
                modeLabels = listOf(R.string.common_common, R.string.string_diy_save),
                selectedModeIndex = colorListMode.collectAsState().value,
                selectedColorIndex = selectedColorIndex.collectAsState().value,
                colors = currentColors.collectAsState().value,
                onModeSelected = { index ->
                    if (index != colorListMode.value) {
                        // Leaving custom mode: the shown edits are saved into customColors first,
                        // otherwise they would be lost when the presets replace them.
                        if (index == 0) {
                            customColors = currentColors.value.toMutableList()
                            currentColors.value = normalColors.toMutableList()
                        } else {
                            currentColors.value = customColors.toMutableList()
                        }
                        // Every mode switch resets the selection to the first swatch.
                        selectedColorIndex.value = 0
                        colorListMode.value = index
                    }
                },
                onColorIndexSelected = {
                    selectedColorIndex.value = it
                    updateRgbColor(currentColors.value[it])
                },
                onCurrentColorClick = {
                    dialogColor.intValue = viewModel.color2 ?: Color.WHITE
                    dialogBrightness.intValue = viewModel.currentBrightness2
                    showColorDialog.value = true
                }
            )
            // The dialog gets this fragment so its content can call back into it, for example
            // sendCurrentState.
            if (showColorDialog.value) {
                Dialog(onDismissRequest = { showColorDialog.value = false }) {
                    SLYGDRgbPaletteDialogContent(
                        selectedColor = dialogColor,
                        selectedBrightness = dialogBrightness,
                        showDialog = showColorDialog,
                        fragment = this@SLYGDRgbPaletteFragment
                    )
                }
            }
        }
    }

    /**
     * Starts as the preset list because colorListMode starts at 0.
     */
    private val currentColors = MutableStateFlow(mutableListOf(
        0xFFFF0000.toInt(),
        0xFF00FF00.toInt(),
        0xFF0000FF.toInt(),
        0xFFFFFF00.toInt(),
        0xFF00FFFF.toInt(),
        0xFFFF00FF.toInt(),
        0xFFFFFFFF.toInt()
    ))
    private val selectedColorIndex = MutableStateFlow(0)
    /**
     * 0 shows presets and 1 shows custom colours, matching the order of modeLabels.
     */
    private val colorListMode = MutableStateFlow(0)

    private fun addFavorite() {
        // Returns silently, with no toast, when no device is connected.
        if (!currentIsConnected()) return
        // Refreshed first so the limit check and the entry number use the current stored list.
        viewModel.refreshCarouselList()
        if (viewModel.isMaxGroupsReached()) {
            ToastUtils.showToast(context, getString(R.string.favorite_up_to_limited))
            return
        }
        // The new entry is numbered one past the current count, e.g. 3 saved entries name the new
        // one with 4.
        val number: Int = viewModel.carouselList.value.size + 1
        val elkFishTankCarousel = ELKFishTankCarousel().apply {
            this.name = getString(R.string.string_diy_static) + getString(R.string.string_common_symphony_favorite_function) + " " + number
            // Both channel slots get the same brightness, colour and toggle because this page
            // drives one channel.
            this.type = 1
            this.brightness1 = this@SLYGDRgbPaletteFragment.viewModel.currentBrightness2
            this.brightness2 = this@SLYGDRgbPaletteFragment.viewModel.currentBrightness2
            this.color1 = this@SLYGDRgbPaletteFragment.viewModel.color2
            this.color2 = this@SLYGDRgbPaletteFragment.viewModel.color2
            this.toggle1 = this@SLYGDRgbPaletteFragment.viewModel.toggleOn2
            this.toggle2 = this@SLYGDRgbPaletteFragment.viewModel.toggleOn2
        }

        if (currentAddFishCarouselMode(elkFishTankCarousel, this.viewModel)) {
            ToastUtils.showToast(context, string(R.string.favorite_add_successfully))
        }
        // Refreshed and re-sent to the device whether or not adding succeeded.
        viewModel.refreshCarouselList()
        BleTDManager.setFTEffectCarousel(viewModel.carouselList.value.toMutableList())
    }

    private fun updateRgbColor(color: Int) {
        viewModel.color2 = color
        sendCurrentState()
    }

    /**
     * Sends the same RGB and brightness to both slots of the command; a null colour is sent as
     * white.
     */
    fun sendCurrentState() {
        val color = viewModel.color2 ?: Color.WHITE
        BleTDManager.setTotalFishRGBColor(
            Color.red(color), Color.green(color), Color.blue(color),
            Color.red(color), Color.green(color), Color.blue(color),
            viewModel.currentBrightness2, viewModel.currentBrightness2
        )
    }

    override fun onPause() {
        super.onPause()
        // Persists whichever list holds the custom colours: currentColors while in mode 1,
        // customColors otherwise.
        for (index in 1..7) {
            updateCurrentColorByIndex(
                index,
                if (colorListMode.value == 1) currentColors.value[index - 1] else customColors[index - 1]
            )
        }
    }

    companion object {
        fun newInstance(): SLYGDRgbPaletteFragment = SLYGDRgbPaletteFragment()
    }
}
