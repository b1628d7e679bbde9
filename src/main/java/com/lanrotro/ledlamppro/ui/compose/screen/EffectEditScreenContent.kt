/*
 * Draws the editor for one user-made lighting effect: a name header, a mode list, a colour-source
 * selector, a row of colour circles with brightness, a picker area and a brightness slider. The
 * class keeps no state of its own; every callback writes into the Compose state holders, lists and
 * effectDIY passed to the constructor, and the caller reads the edits from them. Picking a mode
 * rewrites colorList, resets the motion settings on effectDIY from modeSettingList, and pads the
 * colours up to that mode's required count. Every picker writes into the colorList entry at
 * curColorCircleIndex, so that index has to stay inside colorList. Two short-lived popups report
 * when a colour cannot be added or removed.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlocksCard
import com.lanrotro.ledlamppro.ui.compose.components.ColorGrid
import com.lanrotro.ledlamppro.ui.compose.components.ColorProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorProgressBlock2
import com.lanrotro.ledlamppro.ui.compose.components.ColorSelectType
import com.lanrotro.ledlamppro.ui.compose.components.EffectDiyNameView
import com.lanrotro.ledlamppro.ui.compose.components.ModeListWithScrollComponent
import com.lanrotro.ledlamppro.ui.compose.components.PopupDialog
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.palette.ColorPickerRectangle
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.util.intArray
import kotlinx.coroutines.delay

/**
 * Holds the hoisted editor state. modeSettingList is indexed by mode number and gives each mode's
 * required colour count plus its direction, speed and density flags. normalColorAndBrightnessList
 * saves the ordinary palette while modes 28 or 29 are active. maxColorNumber caps how many circles
 * the add button may create.
 */
internal class EffectEditScreenContent(
    private val modeSettingList: List<Quadruple<Int, Boolean, Boolean, Boolean>>,
    private val effectDIY: ELKEffect,
    private val colorList: SnapshotStateList<ColorAndBrightness>,
    private val modeNameList: List<String>,
    private val colorBlockList: List<String>,
    private val curModeIndex: MutableIntState,
    private val normalColorAndBrightnessList: SnapshotStateList<ColorAndBrightness>,
    private val curSelectColor: MutableIntState,
    private val curSelectBrightness: MutableIntState,
    private val curColorCircleIndex: MutableIntState,
    private val curColorBlockIndex: MutableIntState,
    private val showColorBlockCard: MutableState<Boolean>,
    private val expandModeDialog: MutableState<Boolean>,
    private val expandSettingDialog: MutableState<Boolean>,
    private val deleteColorDialogTip: MutableState<Boolean>,
    private val maxColorNumber: Int,
    private val addColorDialogTip: MutableState<Boolean>
) {
    /**
     * As an operator invoke, the instance can be called like a composable function. The scaffold's
     * inner padding is applied to the outer Box.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(10.dp))
                // The header gets a new list of bare colour ints on every recomposition. A rename
                // is written straight into effectDIY.name and is not kept in any Compose state.
                EffectDiyNameView(colorList.map { it.color }.toMutableList(), effectDIY.name,
                    modifyNameListener = {
                        effectDIY.name = it
                    })
                Spacer(modifier = Modifier.size(32.dp))
                // 第二部分
                Column(
                    modifier = Modifier
                        .background(color1D1C21, RoundedCornerShape(10.dp))
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(25.dp))
                    // The mode callback first swaps colour lists, then stores the new index and
                    // resets settings. The order matters: the branches below compare the old
                    // curModeIndex with the new value it, so the index has to be updated after
                    // them.
                    ModeListWithScrollComponent(
                        modifier = Modifier.fillMaxWidth(),
                        titleList = modeNameList,
                        currentMode = curModeIndex.intValue,
                        selectModeListener = {
                            if ((curModeIndex.intValue == 28 || curModeIndex.intValue == 29) &&
                                (it == 28 || it == 29)
                            ) {
                                // Both the old and new modes are 28 or 29. Only picking the mode
                                // that is already selected resets the colours to the block-card
                                // defaults at brightness 100. Moving from 28 to 29 keeps the
                                // current colours.
                                if (curModeIndex.intValue == it ) {
                                    colorList.clear()
                                    colorList.addAll(intArray(R.array.tl_effect_normal_color_block_card_array).map {
                                        ColorAndBrightness(it, 100)
                                    })
                                }
                            } else if ((curModeIndex.intValue != 28 &&
                                        curModeIndex.intValue != 29) &&
                                (it == 28 || it == 29)
                            ) {
                                // Entering mode 28 or 29 from any other mode saves the current
                                // colours first, then loads the block-card defaults, so the user's
                                // palette can come back later.
                                normalColorAndBrightnessList.clear()
                                normalColorAndBrightnessList.addAll(colorList)
                                colorList.clear()
                                colorList.addAll(
                                    intArray(R.array.tl_effect_normal_color_block_card_array).map {
                                        ColorAndBrightness(it, 100)
                                    })
                            } else if (
                                (curModeIndex.intValue == 28 ||
                                        curModeIndex.intValue == 29) &&
                                (it != 28 && it != 29)
                            ) {
                                // Leaving modes 28 or 29 restores the saved palette. If nothing
                                // was saved, for example when the editor opened directly on mode
                                // 28, the normal default array at brightness 100 is loaded
                                // instead.
                                colorList.clear()
                                if (normalColorAndBrightnessList.isEmpty()) {
                                    colorList.addAll(
                                        intArray(R.array.tl_effect_normal_color_block_array).map {
                                            ColorAndBrightness(it, 100)
                                        }
                                    )
                                } else {
                                    colorList.addAll(normalColorAndBrightnessList)
                                }
                            }
                            curModeIndex.intValue = it
                            effectDIY.modeIndex = curModeIndex.intValue
                            // 刷新其他组件状态
                            if (modeSettingList[curModeIndex.intValue].direction) {
                                // Direction becomes 1 when the mode supports it and -1 when it
                                // does not. Speed and density below follow the same pattern with a
                                // default of 80, so any earlier value is dropped on every mode
                                // pick.
                                effectDIY.direction = 1
                            } else {
                                effectDIY.direction = -1
                            }
                            if (modeSettingList[curModeIndex.intValue].speed) {
                                effectDIY.speed = 80
                            } else {
                                effectDIY.speed = -1
                            }
                            if (modeSettingList[curModeIndex.intValue].density) {
                                effectDIY.density = 80
                            } else {
                                effectDIY.density = -1
                            }
                            if (colorList.size < modeSettingList[curModeIndex.intValue].colorNumber) {
                                // If the new mode needs more colours than the list holds, copies
                                // of the current selection are appended. For example, a mode
                                // needing 3 with 1 colour in the list appends 2 entries and
                                // selects circle 2.
                                repeat(
                                    modeSettingList[curModeIndex.intValue].colorNumber
                                            - colorList.size
                                ) {
                                    colorList.add(
                                        ColorAndBrightness(
                                            curSelectColor.intValue,
                                            curSelectBrightness.intValue
                                        )
                                    )
                                }
                                curColorCircleIndex.intValue = colorList.size -1
                            }
                            if(it == 28 || it == 29){
                                // Modes 28 and 29 force colour source 3, the block card, and
                                // switch to the single-entry selector. Every other mode returns to
                                // source 0, the rectangle picker.
                                curColorBlockIndex.intValue = 3
                                showColorBlockCard.value = true
                            }else{
                                curColorBlockIndex.intValue = 0
                                showColorBlockCard.value = false
                            }
                        },
                        changeListener = {
                            expandModeDialog.value = true
                        }
                    )
                    Spacer(modifier = Modifier.size(37.dp))
                    // The block-card variant shows one fixed label at index 0 and cannot be
                    // configured. Its select callback does nothing, but its settings button still
                    // opens the settings dialog.
                    if(showColorBlockCard.value){
                        ColorSelectType(
                            colorBlockList = listOf(
                                stringResource(id = R.string.effect_diy_color_block2)
                            ).toMutableList(),
                            currentIndex = 0,
                            canConfig = false,
                            selectColorBlockListener = { },
                            setListener = {
                                expandSettingDialog.value = true
                            }
                        )
                    }else {
                        // The settings button is enabled only when the current mode has at least
                        // one of direction, speed or density.
                        ColorSelectType(
                            colorBlockList = colorBlockList,
                            currentIndex = curColorBlockIndex.intValue,
                            canConfig = modeSettingList[curModeIndex.intValue].direction
                                    || modeSettingList[curModeIndex.intValue].speed
                                    || modeSettingList[curModeIndex.intValue].density,
                            selectColorBlockListener = {
                                curColorBlockIndex.intValue = it
                            },
                            setListener = {
                                expandSettingDialog.value = true
                            }
                        )
                    }
                    Spacer(modifier = Modifier.size(20.dp))
                    // Only the colour bar is wrapped in the dark ProTheme style. The picker area
                    // and the slider use the surrounding theme.
                    ProTheme(
                        style = StylePallet.DARK
                    ) {
                        ColorProgressBar(
                            maxBrightness = 100,
                            brightness = remember {
                                curSelectBrightness.intValue = 100
                                curSelectBrightness
                            },
                            maxColorCount = 5,
                            colorNumber = modeSettingList[curModeIndex.intValue].colorNumber,
                            coreColorList = colorList,
                            addColorListener = {
                                if(colorList.size < maxColorNumber){
                                    // Below maxColorNumber, a colour is appended only when the
                                    // list already holds the mode's required count. Otherwise the
                                    // selected circle is overwritten. In both cases the last
                                    // circle becomes selected. For example, with 3 required and 3
                                    // present, adding gives 4 colours and selects index 3.
                                    if (colorList.size >=
                                        modeSettingList[curModeIndex.intValue].colorNumber){
                                        colorList.add(
                                            ColorAndBrightness(
                                                curSelectColor.intValue,
                                                curSelectBrightness.intValue)
                                        )
                                    }else{
                                        colorList[curColorCircleIndex.intValue] =
                                            ColorAndBrightness(
                                                curSelectColor.intValue,
                                                curSelectBrightness.intValue,
                                            )
                                    }
                                    curColorCircleIndex.intValue = colorList.size - 1
                                }else {
                                    addColorDialogTip.value = true
                                }
                            },
                            removeColorListener = {
                                if (colorList.size > modeSettingList[curModeIndex.intValue].colorNumber) {
                                    // A circle can be removed only while the list holds more than
                                    // the mode's required count. At or below that count, the
                                    // delete tip is shown instead. The index passed to removeAt is
                                    // used exactly as ColorProgressBar reports it.
                                    if (colorList.size >
                                        modeSettingList[curModeIndex.intValue].colorNumber
                                    ) {
                                        colorList.removeAt(it)
                                        // After a removal, the last circle is selected.
                                        curColorCircleIndex.intValue = colorList.size - 1
                                    }
                                }else {
                                    deleteColorDialogTip.value = true
                                }
                            },
                            selectColorListener = { index ->
                                if (index >= 1 && index <= colorList.size) {
                                    // The bar reports 1-based positions, so position 1 selects
                                    // circle 0. The circle's colour and brightness are copied into
                                    // the selection states, which makes the picker and slider show
                                    // them.
                                    curColorCircleIndex.intValue = index - 1
                                    curSelectColor.intValue = colorList[curColorCircleIndex.intValue].color
                                    curSelectBrightness.intValue = colorList[curColorCircleIndex.intValue].brightness
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.size(28.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The value of curColorBlockIndex decides which of the four colour sources
                        // is drawn inside the fixed 240 dp box. Each source replaces the selected
                        // circle with a new ColorAndBrightness that keeps the current brightness.
                        if (curColorBlockIndex.intValue == 0) {
                            ColorPickerRectangle(
                                color = Color(curSelectColor.intValue),
                                onColorChange = { color ->
                                    curSelectColor.intValue = color.toArgb()
                                    colorList[curColorCircleIndex.intValue] =
                                        ColorAndBrightness(
                                            curSelectColor.intValue,
                                            curSelectBrightness.intValue,
                                        )
                                }
                            )
                        }
                        if (curColorBlockIndex.intValue == 1) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 10.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The grid reports a Compose Color, which is converted to an ARGB
                                // int before it is stored.
                                ColorGrid { color ->
                                    curSelectColor.intValue = color.toArgb()
                                    colorList[curColorCircleIndex.intValue] =
                                        ColorAndBrightness(
                                            curSelectColor.intValue,
                                            curSelectBrightness.intValue,
                                        )
                                }
                            }
                        }
                        if (curColorBlockIndex.intValue == 2) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // This source reports separate red, green and blue components,
                                // which are combined into a Color and then into an ARGB int.
                                ColorProgressBlock2 { r, g, b ->
                                    // 处理颜色变化的回调
                                    curSelectColor.intValue = Color(r,g,b).toArgb()
                                    colorList[curColorCircleIndex.intValue] =
                                        ColorAndBrightness(
                                            curSelectColor.intValue,
                                            curSelectBrightness.intValue,
                                        )
                                }
                            }
                        }
                        if (curColorBlockIndex.intValue == 3) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The block card already reports a colour int, so no conversion is
                                // needed before it is stored.
                                ColorBlocksCard(){ color ->
                                    curSelectColor.intValue = color
                                    colorList[curColorCircleIndex.intValue] =
                                        ColorAndBrightness(
                                            curSelectColor.intValue,
                                            curSelectBrightness.intValue,
                                        )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.size(30.dp))
                    // The brightness slider is hidden for source 2 and for modes 28 and 29. The 56
                    // dp spacer keeps the card about the same height when the slider is missing.
                    if(curColorBlockIndex.intValue != 2 &&
                        curModeIndex.intValue != 28 &&
                        curModeIndex.intValue != 29
                    ) {
                        // A slider change updates the selection state and sets the brightness
                        // field on the existing list entry, rather than replacing the entry the
                        // way the colour pickers do.
                        TwoLinePointProgressBar(Modifier, currentLevel = curSelectBrightness.intValue,
                            0.dp, 0.dp,
                            progressListener = {
                                curSelectBrightness.intValue = it
                                colorList[curColorCircleIndex.intValue].brightness =
                                    curSelectBrightness.intValue
                            })
                    }else {
                        Spacer(Modifier.height(56.dp))
                    }
                    Spacer(modifier = Modifier.size(30.dp))
                }
            }

            Spacer(modifier = Modifier.size(40.dp))
        }
        // The popups are drawn after the main Box, so they layer over it. LaunchedEffect(Unit)
        // starts when the flag first composes the dialog, waits 2000 ms, then clears the flag.
        // Dismissing the dialog clears the flag sooner, which removes the effect from composition
        // and cancels its coroutine.
        if(deleteColorDialogTip.value) {
            LaunchedEffect(Unit) {
                delay(2000)
                deleteColorDialogTip.value = false
            }
            // The message is formatted with the current mode's required colour count, the number
            // below which no circle may be removed.
            PopupDialog(message = stringResource(
                id = R.string.lamp_light_delete_color_number_tip2,
                modeSettingList[curModeIndex.intValue].colorNumber
            ), onDismiss = {
                deleteColorDialogTip.value = false
            })
        }
        // This works the same way as the delete tip. It appears when the add button is pressed
        // while colorList already holds maxColorNumber entries.
        if(addColorDialogTip.value){
            LaunchedEffect(Unit) {
                delay(2000)
                addColorDialogTip.value = false
            }
            PopupDialog(message = stringResource(
                id = R.string.lamp_light_add_color_number_tip2
            ), onDismiss = {
                addColorDialogTip.value = false
            })
        }
    }
}
