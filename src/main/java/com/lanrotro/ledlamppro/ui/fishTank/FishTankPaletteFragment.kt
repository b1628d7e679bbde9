/*
 * Runs a palette screen for a two-light fish tank: each light can be switched on or off, coloured
 * from a row of seven swatches (presets or a saved custom row) or from a dialog, dimmed, and the
 * current setting saved as a carousel entry. The Compose content built in initView reads colours,
 * toggles and brightness from the activity's view model and from this fragment's StateFlows. Each
 * callback writes the new value back there and then sends the matching BleTDManager command.
 * initData loads stored custom swatches and, unless isNormalYgdDevice is true, resends both
 * colours after 200 ms; onHiddenChanged repeats that resend on reshow, and onPause stores the
 * custom swatches.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.databinding.FragmentFtPaletteBinding
import com.lanrotro.ledlamppro.ui.compose.components.PalettePage
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.currentAddFishCarouselMode
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentIsConnected
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.getCurrentColorByIndex
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentColorByIndex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.ControlSlotData

class FishTankPaletteFragment : EngineFragment<FragmentFtPaletteBinding>(R.layout.fragment_ft_palette) {
    companion object {
        fun newInstance(): FishTankPaletteFragment = FishTankPaletteFragment()
    }

    /**
     * Scoped to the activity, so every fragment using the same provider shares these colours,
     * toggles and brightness; requireActivity throws if first read while detached.
     */
    private val viewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this)[FishTankCarouselViewModel::class.java]
        }
    }

    /**
     * True only for a fish tank name that is not a four-way one; for such devices the colour
     * resend on show and on init is skipped.
     */
    private fun isNormalYgdDevice(): Boolean = LPHelper.isFishTank(currentOriginalName())
            && !LPHelper.isFourWayFishTank(currentOriginalName())

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment becomes visible again; color1 and color2 are
        // force-unwrapped, so a null colour throws here.
        if (!hidden && !isNormalYgdDevice()) {
            val r1 = Color.red(viewModel.color1!!)
            val g1 = Color.green(viewModel.color1!!)
            val b1 = Color.blue(viewModel.color1!!)

            val r2 = Color.red(viewModel.color2!!)
            val g2 = Color.green(viewModel.color2!!)
            val b2 = Color.blue(viewModel.color2!!)

            // Maps the toggles to a channel: both on gives 2, only light 1 gives 0, only light 2
            // gives 1; with both off no open command is sent but the colours still are.
            if (viewModel.toggleOn1 && viewModel.toggleOn2) {
                BleTDManager.open(true, null, 2)
            } else if (viewModel.toggleOn1) {
                BleTDManager.open(true, null, 0)
            } else if (viewModel.toggleOn2) {
                BleTDManager.open(true, null, 1)
            }
            // Posting 200 ms later on the main looper lets the open command go out first; the RGB
            // parts are captured now, while both brightness values are read when the runnable
            // runs.
            Handler(Looper.getMainLooper()).postDelayed({
                BleTDManager.setTotalFishRGBColor(
                    r1,
                    g1,
                    b1,
                    r2,
                    g2,
                    b2,
                    viewModel.currentBrightness1,
                    viewModel.currentBrightness2,
                )
            }, 200)
        }
    }

    override fun initView() {
        // The swatch lists are fragment fields, so they are filled with presets only when empty; a
        // recreated view keeps whatever the lists already held.
        if (currentColors1.value.isEmpty()) currentColors1.value.addAll(normalColors1)
        if (currentColors2.value.isEmpty()) currentColors2.value.addAll(normalColors2)
        binding.pageCompose.setContent {
            var curDialog = remember { mutableStateOf(false) }
            // currentColor and currentBri hold the values being edited in the dialog, and curIndex
            // says which light (0 or 1) they belong to.
            val currentColor = remember { mutableIntStateOf(0xFFFFFF) }

            // Seeded once from the view model on first composition, so color1 and color2 must be
            // non-null by then.
            val currentColor1 = remember { mutableIntStateOf(viewModel.color1!!) }
            val currentColor2 = remember { mutableIntStateOf(viewModel.color2!!) }
            val currentBri = remember { mutableIntStateOf(0) }
            val curIndex = remember { mutableIntStateOf(0) }

            val slot1 = ControlSlotData(0, stringResource(R.string.common_light) + " 1", viewModel.toggleOn1)
            val slot2 = ControlSlotData(1, stringResource(R.string.common_light) + " 2", viewModel.toggleOn2)
            // Falls back to white when the view model has no colour yet.
            val color1 = viewModel.color1 ?: Color.WHITE
            val color2 = viewModel.color2 ?: Color.WHITE

            // Mode 0 shows the preset swatches and mode 1 the saved custom row, matching the
            // values tested in onModeChange.
            val modeTitles = listOf(R.string.common_common, R.string.string_diy_save)

            val modeIndex1State = modeIndex1.collectAsState()
            val modeIndex2State = modeIndex2.collectAsState()

            val selectIndex1State = selectIndex1.collectAsState()
            val selectIndex2State = selectIndex2.collectAsState()

            val colors1 = currentColors1.collectAsState()
            val colors2 = currentColors2.collectAsState()

            val currentBrightness1 = viewModel.currentBrightness1
            val currentBrightness2 = viewModel.currentBrightness2

            PalettePage(
                modifier = Modifier,
                slot1,
                slot2,
                onSaveClick = {
                    if (!currentIsConnected()) return@PalettePage
                    viewModel.refreshCarouselList()
                    if (viewModel.isMaxGroupsReached()) {
                        // Saving stops here once the carousel is full; the list is refreshed first
                        // so the limit check sees the stored entries.
                        ToastUtils.showToast(context, getString(R.string.favorite_up_to_limited))
                        return@PalettePage
                    }
                    val item = ELKFishTankCarousel()
                    val autoIdx = viewModel.carouselList.value.size + 1
                    if (currentIsBackgroundLight()) {
                        // Background-light devices get a generated name numbered from the list
                        // size, e.g. three stored entries give "auto_static_4" with autoNameIndex
                        // 4.
                        item.name = "auto_static_$autoIdx"
                        item.isAutoName = true
                        item.autoNameIndex = autoIdx
                    } else {
                        // Other devices get a localised name ending in the same number.
                        item.name = getString(R.string.string_diy_static) + getString(R.string.string_common_symphony_favorite_function) + " $autoIdx"
                    }
                    item.type = 1
                    item.brightness1 = viewModel.currentBrightness1
                    item.brightness2 = viewModel.currentBrightness2
                    item.color1 = viewModel.color1
                    item.color2 = viewModel.color2
                    item.toggle1 = viewModel.toggleOn1
                    item.toggle2 = viewModel.toggleOn2

                    if (currentAddFishCarouselMode(item, viewModel)) {
                        // The toast shows only when adding succeeded, but the list is refreshed
                        // and the whole carousel sent to the device either way.
                        ToastUtils.showToast(context, string(R.string.favorite_add_successfully))
                    }
                    viewModel.refreshCarouselList()
                    BleTDManager.setFTEffectCarousel(viewModel.carouselList.value.toMutableList())
                },
                onToggle = { index, checked ->
                    if (index == 0) {
                        // The toggle is stored per light and the index doubles as the channel for
                        // the open command.
                        viewModel.toggleOn1 = checked
                    } else {
                        viewModel.toggleOn2 = checked
                    }
                    BleTDManager.open(checked, null, index)
                },
                onColorChange = { index, color ->
                    if (index == 0) {
                        // In custom mode the picked colour replaces the selected swatch; a new
                        // list is assigned because changing the same list in place would leave the
                        // StateFlow value unchanged and emit nothing.
                        if (modeIndex1.value == 1) {
                            val newColors = currentColors1.value.toMutableList()
                            newColors[selectIndex1.value] = color
                            currentColors1.value = newColors
                        }
                        currentColor1.intValue = color
                        viewModel.color1 = color

                        // Launched on the lifecycle scope, so the send is dropped if the lifecycle
                        // ends before it runs.
                        lifecycleScope.launch {
                            val r = Color.red(color)
                            val g = Color.green(color)
                            val b = Color.blue(color)
                            Log.d("ooon_lets_test", "ft palette rgb: $r $g $b ")

                            // Light 1 is always sent with brightness 1, so a colour change keeps
                            // the current dimming.
                            BleTDManager.setSingleFishRGBColor(index, r, g, b, viewModel.currentBrightness1)
                        }
                    } else {
                        if (modeIndex2.value == 1) {
                            val newColors = currentColors2.value.toMutableList()
                            newColors[selectIndex2.value] = color
                            currentColors2.value = newColors
                        }
                        currentColor2.intValue = color
                        viewModel.color2 = color

                        lifecycleScope.launch {
                            val r = Color.red(color)
                            val g = Color.green(color)
                            val b = Color.blue(color)
                            Log.d("ooon_lets_test", "ft palette rgb: $r $g $b ")

                            // Light 2 pairs its colour with brightness 2.
                            BleTDManager.setSingleFishRGBColor(index, r, g, b, viewModel.currentBrightness2)
                        }
                    }
                },
                onBrightnessChange = { index, progress ->
                    if (index == 0) {
                        // The progress is stored per light before being sent with the same index
                        // as channel.
                        viewModel.currentBrightness1 = progress
                    } else {
                        viewModel.currentBrightness2 = progress
                    }
                    BleTDManager.setFTBrightness(progress, index)
                },
                currentBrightness1,
                currentBrightness2,
                color1,
                color2,
                modeTitles,
                modeIndex1State.value,
                modeIndex2State.value,
                selectIndex1State.value,
                selectIndex2State.value,
                colors1.value,
                colors2.value,
                onModeChange = { index, value ->
                    if (index == 0 && value != modeIndex1.value) {
                        // Acts only when the mode really changes, so tapping the current mode does
                        // not reset the selection.
                        modeIndex1.value = value
                        if (value == 0) {
                            selectIndex1.value = 0
                            // Leaving custom mode stashes the edited swatches into customColors1
                            // before showing the presets; the list is changed in place, so the new
                            // swatches reach PalettePage through the recomposition caused by the
                            // modeIndex1 change.
                            customColors1 = currentColors1.value.toMutableList()
                            currentColors1.value.clear()
                            currentColors1.value.addAll(normalColors1)
                        } else {
                            selectIndex1.value = 0
                            currentColors1.value.clear()
                            // Returning to custom mode restores the stashed swatches and selects
                            // the first one.
                            currentColors1.value.addAll(customColors1)
                        }
                    } else if (index == 1 && value != modeIndex2.value) {
                        modeIndex2.value = value
                        if (value == 0) {
                            selectIndex2.value = 0
                            // Same stash-and-swap as light 1, keeping light 2's custom row
                            // separate.
                            customColors2 = currentColors2.value.toMutableList()
                            currentColors2.value.clear()
                            currentColors2.value.addAll(normalColors2)
                        } else {
                            selectIndex2.value = 0
                            currentColors2.value.clear()
                            currentColors2.value.addAll(customColors2)
                        }
                    }
                },
                onSelectColor = { index, pos ->
                    if (index == 0) {
                        // pos indexes the list currently shown, so in mode 0 a preset and in mode
                        // 1 a custom swatch is applied and sent at once.
                        selectIndex1.value = pos
                        currentColor1.intValue = currentColors1.value[pos]
                        viewModel.color1 = currentColor1.intValue

                        val r = Color.red(currentColor1.intValue)
                        val g = Color.green(currentColor1.intValue)
                        val b = Color.blue(currentColor1.intValue)
                        BleTDManager.setSingleFishRGBColor(index, r, g, b, viewModel.currentBrightness1)
                    } else {
                        selectIndex2.value = pos
                        currentColor2.intValue = currentColors2.value[pos]
                        viewModel.color2 = currentColor2.intValue

                        val r = Color.red(currentColor2.intValue)
                        val g = Color.green(currentColor2.intValue)
                        val b = Color.blue(currentColor2.intValue)
                        BleTDManager.setSingleFishRGBColor(index, r, g, b, viewModel.currentBrightness2)
                    }
                },
                onOpenColorDialog = {
                    curDialog.value = true
                    curIndex.intValue = it
                    if (it == 0) {
                        // The dialog opens with the chosen light's current colour and brightness.
                        currentColor.intValue = currentColor1.intValue
                        currentBri.intValue = viewModel.currentBrightness1
                    } else {
                        currentColor.intValue = currentColor2.intValue
                        currentBri.intValue = viewModel.currentBrightness2
                    }

                },
                isBackgroundLight = currentIsBackgroundLight()
            )

            // The dialog stays shown while curDialog is true; PaletteDialogContent gets the state
            // holders, and dismissing clears the flag.
            if (curDialog.value) {
                Dialog(onDismissRequest = { curDialog.value = false }) {
                    PaletteDialogContent(
                        currentColor, currentBri, curDialog, binding.pageCompose, curIndex, currentColor1, currentColor2
                    )
                }
            }
        }
        // Loads stored swatches into customColors1 and customColors2, which the swatch row only
        // shows after a switch to custom mode.
        initData()
    }

    /**
     * Which swatch is selected per light; reset to 0 on every mode switch.
     */
    private val selectIndex1 = MutableStateFlow(0)
    private val selectIndex2 = MutableStateFlow(0)

    private val modeIndex1 = MutableStateFlow(0)
    private val modeIndex2 = MutableStateFlow(0)

    /**
     * Seven presets per light, matching the seven stored slots per light read in initData.
     */
    private val normalColors1 = mutableListOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW,
        Color.CYAN, Color.MAGENTA, Color.WHITE
    )
    private val normalColors2 = mutableListOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW,
        Color.CYAN, Color.MAGENTA, Color.WHITE
    )

    /**
     * A var because onModeChange replaces it with the edited row when leaving custom mode.
     */
    private var customColors1 = mutableListOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW,
        Color.CYAN, Color.MAGENTA, Color.WHITE
    )
    private var customColors2 = mutableListOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW,
        Color.CYAN, Color.MAGENTA, Color.WHITE
    )

    /**
     * Start empty and are filled from the presets in initView.
     */
    private val currentColors1 = MutableStateFlow<MutableList<Int>>(mutableListOf())
    private val currentColors2 = MutableStateFlow<MutableList<Int>>(mutableListOf())

    override fun initData() {
        // Runs before color1 and color2 are read for the resend below.
        viewModel.applyDatabaseReadback()
        // Stored custom colors: indices 1..7 belong to light 1, 8..14 to light 2
        for (index in 1 until 8) {
            val color = getCurrentColorByIndex(index)
            // A stored 0 leaves the preset default in place; e.g. stored index 3 fills
            // customColors1[2].
            if (color != 0) {
                customColors1[index - 1] = color
            }
        }
        for (index in 8 until 15) {
            val color = getCurrentColorByIndex(index)
            if (color != 0) {
                // Index 8 maps to slot 0 and index 14 to slot 6.
                customColors2[index - 8] = color
            }
        }
        // Same colour resend as on reshow, but without an open command.
        if (!isNormalYgdDevice()) {
            val r1 = Color.red(viewModel.color1!!)
            val g1 = Color.green(viewModel.color1!!)
            val b1 = Color.blue(viewModel.color1!!)
            val r2 = Color.red(viewModel.color2!!)
            val g2 = Color.green(viewModel.color2!!)
            val b2 = Color.blue(viewModel.color2!!)
            Handler(Looper.getMainLooper()).postDelayed({
                BleTDManager.setTotalFishRGBColor(
                    r1,
                    g1,
                    b1,
                    r2,
                    g2,
                    b2,
                    viewModel.currentBrightness1,
                    viewModel.currentBrightness2,
                )
            }, 200)
        }
    }

    /**
     * In custom mode the shown list holds the latest edits, otherwise the row stashed when leaving
     * custom mode does; either way seven values per light go to stored indices 1..7 and 8..14.
     */
    override fun onPause() {
        super.onPause()
        for (index in 1 until 8) {
            updateCurrentColorByIndex(index, (if (modeIndex1.value == 1) currentColors1.value else customColors1)[index - 1])
        }
        for (index in 8 until 15) {
            updateCurrentColorByIndex(index, (if (modeIndex2.value == 1) currentColors2.value else customColors2)[index - 8])
        }
    }
}
