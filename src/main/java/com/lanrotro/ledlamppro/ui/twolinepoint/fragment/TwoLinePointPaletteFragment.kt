/*
 * Edits a palette of 7 to 20 color and brightness entries for a two-line-point lamp and sends each
 * change to the lamp over BLE through BleTDManager. The Compose list in normalColorBlockListState
 * mirrors the stored palette. Each add or delete updates both, so the two keep the same order.
 * Item clicks, color picker moves and brightness slider changes update selectColor and
 * selectBrightness, and then send an RGB-plus-brightness command. Every user change also sets the
 * shared view model's carouseStart flag to false. Tip popups for the count limits close on their
 * own after two seconds.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointPaletteBinding
import com.lanrotro.ledlamppro.ui.compose.components.ColorListWithScrollComponent
import com.lanrotro.ledlamppro.ui.compose.components.ColorPickerCircleWithShadow
import com.lanrotro.ledlamppro.ui.compose.components.PopupDialog
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.currentAddAllEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.currentAddEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.currentRemoveEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import kotlinx.coroutines.delay

class TwoLinePointPaletteFragment :
    EngineFragment<FragmentTwoLinePointPaletteBinding>(R.layout.fragment_two_line_point_palette) {
    companion object {
        fun newInstance(): TwoLinePointPaletteFragment {
            return TwoLinePointPaletteFragment()
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity which asks for this view model
     * gets the same instance and sees the same carouseStart flag.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TwoLinePointEffectDataViewModel::class.java)
    }
    /**
     * Snapshot list read inside the setContent lambdas, so adding or removing entries recomposes
     * the color row.
     */
    private val normalColorBlockListState = mutableStateListOf<ELKEffectColorAndBrightness>()
    /**
     * Position of the selected entry in normalColorBlockListState; it starts at 0 to match the
     * first entry picked in initView.
     */
    private val curIndex = mutableIntStateOf(0)
    /**
     * The onAdd callback refuses to grow the list past this count and shows the add tip instead.
     */
    private val maxColorNumber = 20
    /**
     * The onDelete callback refuses to shrink the list at or below this count and shows the delete
     * tip instead.
     */
    private val minColorNumber = 7

    //record current color
    val selectColor = mutableIntStateOf(-1)

    // record current brightness
    val selectBrightness = mutableIntStateOf(100)
    /**
     * The value comes from the stored brightness fraction scaled to a percentage, so a stored 0.5
     * reads as 50; the backing field is written but never read.
     */
    private var curBrightness: Int = 50
        get() {
            return (currentBrightness() * 100).toInt()
        }
        /**
         * Stops the carousel and saves value / 100 as the stored fraction, then sends the selected
         * color with this brightness to the lamp.
         */
        private set(value) {
            viewModel.carouseStart.value = false
            updateCurrentBrightness(value / 100f)
            BleTDManager.setTLPRGBColorWithBrightness(
                selectColor.intValue.red,
                selectColor.intValue.green,
                selectColor.intValue.blue,
                value
            )
            field = value
        }

    val addDialogTip = mutableStateOf(false)
    val deleteDialogTip = mutableStateOf(false)


    override fun initData() {}

    /**
     * Sets up the list from the store, or seeds it from the default color resource at brightness
     * 100 when the store is empty, and then binds four Compose views to the shared state.
     */
    override fun initView() {
        val defaultColors = intArray(R.array.tl_palette_normal_color_block_array)
            .toMutableList()
        selectBrightness.intValue = curBrightness
        // Seeding the store here means later add and remove calls work on a store that already
        // holds the same entries as the list.
        if (currentEffectColorAndBrightness().isEmpty()) {
            defaultColors.forEach {
                normalColorBlockListState.add(ELKEffectColorAndBrightness(color = it, brightness = 100))
            }
            currentAddAllEffectColorAndBrightness(normalColorBlockListState)
        } else {
            normalColorBlockListState.addAll(currentEffectColorAndBrightness())
        }
        // Only runs when the list is non-empty, so an empty resource array leaves selectColor at
        // -1, which as an ARGB int is opaque white.
        if (normalColorBlockListState.size > 0) {
            selectColor.intValue = normalColorBlockListState[0].color
        }
        binding.cvBrightProgressBar.setContent {
            TwoLinePointProgressBar(
                brightness = selectBrightness.intValue,
                onProgress = {
                    curBrightness = it
                    selectBrightness.intValue = it
                })
        }

        binding.cvColorScroll.setContent {
            ProTheme(style = StylePallet.DARK) {
                ColorListWithScrollComponent(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        end = 24.dp
                    ),
                    colorList = normalColorBlockListState.map {
                        // Each swatch is built from its brightness as a fraction, so brightness
                        // 100 passes 1.0, together with its stored color.
                        ColorUtils.newColor(
                            it.brightness / 100f,
                            it.color
                        )
                    }.toMutableList(),
                    selectedIndex = curIndex.intValue, onDelete = {
                        if (normalColorBlockListState.size <= minColorNumber) {
                            // The branch depends on curIndex, not on the deleted index it, and the
                            // store entry is removed before the list entry.
                            deleteDialogTip.value = true
                        } else {
                            // After removeAt, the entry that moves into slot it becomes selected.
                            // For example, with 8 entries, deleting index 3 selects what was index
                            // 4.
                            if (curIndex.intValue < (normalColorBlockListState).size - 1) {
                                currentRemoveEffectColorAndBrightness(normalColorBlockListState[it])
                                normalColorBlockListState.removeAt(index = it)
                                this@TwoLinePointPaletteFragment.curIndex.intValue = it
                                selectBrightness.intValue =
                                    (normalColorBlockListState)[this@TwoLinePointPaletteFragment.curIndex.intValue].brightness
                                selectColor.intValue =
                                    (normalColorBlockListState)[this@TwoLinePointPaletteFragment.curIndex.intValue].color
                            } else if (curIndex.intValue == (normalColorBlockListState).size - 1) {
                                // The selected entry is the last one, so the entry before it
                                // becomes selected. With 8 entries, deleting index 7 selects index
                                // 6.
                                currentRemoveEffectColorAndBrightness(normalColorBlockListState[it])
                                normalColorBlockListState.removeAt(index = it)
                                this@TwoLinePointPaletteFragment.curIndex.intValue = it - 1
                                selectBrightness.intValue =
                                    normalColorBlockListState[this@TwoLinePointPaletteFragment.curIndex.intValue].brightness
                                selectColor.intValue =
                                    normalColorBlockListState[this@TwoLinePointPaletteFragment.curIndex.intValue].color
                            }

                        }
                    }, onItemClick = {
                        curIndex.intValue = it
                        selectColor.intValue = normalColorBlockListState[it].color
                        selectBrightness.intValue = normalColorBlockListState[it].brightness
                        setColorCMD(normalColorBlockListState[it].color)
                        viewModel.carouseStart.value = false
                    }, onAdd = {
                        if (normalColorBlockListState.size < maxColorNumber) {
                            // The old size is the new entry's index once it is appended: with 7
                            // entries, curIndex becomes 7 and the size becomes 8.
                            curIndex.intValue = normalColorBlockListState.size
                            normalColorBlockListState.add(
                                normalColorBlockListState.size,
                                ELKEffectColorAndBrightness(
                                    color = selectColor.intValue,
                                    brightness = curBrightness
                                )
                            )
                            // The shown entry itself goes to the store, so the list and the stored
                            // palette keep the same length and order and a delete removes it there too.
                            currentAddEffectColorAndBrightness(normalColorBlockListState.last())
                        } else {
                            // Only raises the flag; the popup and its two-second timer live in
                            // cvDialog.
                            addDialogTip.value = true
                        }
                    })
            }
        }

        // Picker moves send the new color right away, with the current selectBrightness.
        binding.cvColorRrp.setContent {
            ColorPickerCircleWithShadow(
                drawableColor = androidx.compose.ui.graphics.Color(selectColor.intValue),
                onColorChanged = {
                    selectColor.intValue = it
                    setColorCMD(it)
                })
        }

        binding.cvDialog.setContent {
            // delete dialog tip
            if (deleteDialogTip.value) {
                // Keyed on Unit, so the effect starts each time the popup enters composition.
                // Clearing the flag removes it, so the next tip gets a fresh two-second timer.
                LaunchedEffect(Unit) {
                    delay(2000)
                    deleteDialogTip.value = false
                }
                PopupDialog(
                    message = stringResource(R.string.lamp_light_delete_color_number_tip),
                    onDismiss = {
                        deleteDialogTip.value = false
                    }
                )
            }
            // add dialog tip
            if (addDialogTip.value) {
                LaunchedEffect(Unit) {
                    delay(2000)
                    addDialogTip.value = false
                }
                PopupDialog(
                    message = stringResource(R.string.lamp_light_add_color_number_tip),
                    onDismiss = {
                        addDialogTip.value = false
                    }
                )
            }
        }

    }

    /**
     * onItemClick sets selectBrightness before calling here, so the command carries the clicked
     * entry's brightness.
     */
    private fun setColorCMD(color: Int) {
        viewModel.carouseStart.value = false
        BleTDManager.setTLPRGBColorWithBrightness(
            color.red, color.green, color.blue, selectBrightness.intValue
        )
    }

    /**
     * Pulls the 0 to 255 channel from an ARGB int through android.graphics.Color; green and blue
     * below work the same way.
     */
    val Int.red: Int
        get() = Color.red(this)
    val Int.green: Int
        get() = Color.green(this)
    val Int.blue: Int
        get() = Color.blue(this)
}
