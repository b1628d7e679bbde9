/*
 * Builds the screen for editing an effect: a top bar and a body, plus three overlays shown on
 * demand for choosing a mode, adjusting direction, speed and density, and a popup with the
 * effect_name_empty text. The screen keeps its own state list of colors, seeded from the caller's
 * list, and passes the state holders themselves to the top bar and body builders so they can both
 * read and change them. Choosing a mode rewrites that list and resets the mode-dependent fields of
 * the effect in place. The settings dialog writes its values into the same effect object.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.FlexBoxDialog
import com.lanrotro.ledlamppro.ui.compose.components.EffectSettingDialog
import com.lanrotro.ledlamppro.ui.compose.components.PopupDialog
import com.lanrotro.ledlamppro.util.intArray
import kotlinx.coroutines.delay

/**
 * colorAndBrightnessList must hold at least one entry, because the initial selected color and
 * brightness are read from its first element.
 */
@Composable
fun EffectEditScreen(
    effectDIY: ELKEffect,
    colorAndBrightnessList: MutableList<ColorAndBrightness>,
    modeNameList: MutableList<String>,
    colorBlockList: MutableList<String>,
    modeSettingList: MutableList<Quadruple<Int, Boolean, Boolean, Boolean>>,
    onBack: () -> Unit = {},
    onSave: (effect: ELKEffect) -> Unit = {}
) {

    // A separate observable copy is made once and kept across recompositions, so edits here do not
    // change colorAndBrightnessList, and later changes to that list do not reach this screen.
    val list = remember { mutableStateListOf(*colorAndBrightnessList.toTypedArray()) }
    // Holds the colors in use before switching into mode 28 or 29, so they can be restored when a
    // different mode is picked later.
    val lastNormalList = remember { mutableStateListOf<ColorAndBrightness>() }

    // These two flags and the number 20 are only passed to the body, which decides what they do.
    val showStateA = remember { mutableStateOf(false) }
    val showStateB = remember { mutableStateOf(false) }
    val expandModeDialogState = remember { mutableStateOf(false) }
    var expandModeDialog by expandModeDialogState
    val expandSettingDialogState = remember { mutableStateOf(false) }
    var expandSettingDialog by expandSettingDialogState
    val showColorBlockCardState = remember { mutableStateOf(false) }
    var showColorBlockCard by showColorBlockCardState
    val effectNameEmptyDialogState = remember { mutableStateOf(false) }
    var effectNameEmptyDialog by effectNameEmptyDialogState

    val curColorCircleIndexState = remember { mutableIntStateOf(0) }
    var curColorCircleIndex by curColorCircleIndexState
    val curModeIndexState = remember { mutableIntStateOf(effectDIY.modeIndex) }
    var curModeIndex by curModeIndexState
    val curColorBlockIndexState = remember { mutableIntStateOf(0) }
    var curColorBlockIndex by curColorBlockIndexState
    val curSelectColorState = remember { mutableIntStateOf(list[curColorCircleIndex].color) }
    var curSelectColor by curSelectColorState
    val curSelectBrightnessState = remember { mutableIntStateOf(list[0].brightness) }
    var curSelectBrightness by curSelectBrightnessState

    // This runs on every recomposition, so while mode 28 or 29 is active, block index 3 is applied
    // again and the card stays visible whatever the body sets.
    if (curModeIndex == 28 || curModeIndex == 29) {
        curColorBlockIndex = 3
        showColorBlockCard = true
    } else {
        showColorBlockCard = false
    }

    // EffectEditTopBarContent and EffectEditScreenContent return composable lambdas that are
    // called right away. The top bar gets effectNameEmptyDialogState, which lets it turn on the
    // popup at the end of this function.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {

            EffectEditTopBarContent(
                onBack,
                effectDIY,
                list,
                onSave,
                effectNameEmptyDialogState
            )()
        },
        containerColor = Color.Transparent,
        content = { paddingValues ->
            EffectEditScreenContent(
                modeSettingList, effectDIY, list, modeNameList, colorBlockList, curModeIndexState,
                lastNormalList, curSelectColorState, curSelectBrightnessState,
                curColorCircleIndexState, curColorBlockIndexState, showColorBlockCardState, expandModeDialogState,
                expandSettingDialogState, showStateA, 20, showStateB
            )(paddingValues)
        }
    )

    if (expandModeDialog) {
        Dialog({ expandModeDialog = false }) {
            // Entering mode 28 or 29 from any other mode saves the list and loads the card colors
            // at brightness 100. Picking the active card mode again reloads those card colors.
            // Going from 28 to 29 or from 29 to 28 keeps the list. Going from a card mode to a
            // normal mode restores the saved colors.
            val modeSelected: (index: Int) -> Unit = { modeIndex ->
                if (curModeIndex != 28 && curModeIndex != 29) {
                    if (modeIndex == 28 || modeIndex == 29) {
                        lastNormalList.clear()
                        lastNormalList.addAll(list)
                        list.clear()
                        list.addAll(
                            intArray(R.array.tl_effect_normal_color_block_card_array).map { it ->
                                ColorAndBrightness(
                                    it,
                                    100
                                )
                            }
                        )
                    }
                } else {
                    if (curModeIndex == modeIndex) {
                        list.clear()
                        list.addAll(
                            intArray(R.array.tl_effect_normal_color_block_card_array).map { it ->
                                ColorAndBrightness(
                                    it,
                                    100
                                )
                            }
                        )
                    } else if (modeIndex != 28 && modeIndex != 29) {
                        // Leaving a card mode: fall back to the normal color blocks
                        list.clear()
                        // If no normal colors were saved, for example because the effect was
                        // opened directly in a card mode, the default normal block colors at
                        // brightness 100 are used.
                        if (lastNormalList.isEmpty()) {
                            list.addAll(
                                intArray(R.array.tl_effect_normal_color_block_array).map { it ->
                                    ColorAndBrightness(
                                        it,
                                        100
                                    )
                                }
                            )
                        } else {
                            list.addAll(lastNormalList)
                        }
                    }
                }

                curModeIndex = modeIndex
                effectDIY.modeIndex = modeIndex
                if (modeSettingList[curModeIndex].direction) {
                    effectDIY.direction = 1
                } else {
                    effectDIY.direction = -1
                }
                if (modeSettingList[curModeIndex].speed) {
                    effectDIY.speed = 80
                } else {
                    effectDIY.speed = -1
                }
                if (modeSettingList[curModeIndex].density) {
                    effectDIY.density = 80
                } else {
                    effectDIY.density = -1
                }
                if (list.size < modeSettingList[curModeIndex].colorNumber) {
                    val r = modeSettingList[curModeIndex].colorNumber - list.size
                    repeat(r) {
                        list.add(
                            ColorAndBrightness(
                                curSelectColor, curSelectBrightness
                            )
                        )
                    }
                    curColorCircleIndex = list.size - 1
                }
                if (modeIndex == 28 || modeIndex == 29) {
                    curColorBlockIndex = 3
                    showColorBlockCard = true
                } else {
                    curColorBlockIndex = 0
                    showColorBlockCard = false
                }
            }
            // The trailing lambda closes the mode dialog, and modeSelected does the actual change.
            FlexBoxDialog(
                modeNameList,
                curModeIndex,
                modeSelected,
            ){
                expandModeDialog = false
            }
        }
    }

    if (expandSettingDialog) {
        Dialog({ expandSettingDialog = false }) {
            // The flags for the current mode tell the dialog which of the three controls apply.
            // Its callbacks change effectDIY directly, not through Compose state.
            val triple = Triple(
                modeSettingList[curModeIndex].direction,
                modeSettingList[curModeIndex].speed,
                modeSettingList[curModeIndex].density
            )
            EffectSettingDialog(
                Modifier,
                triple,
                effectDIY.direction,
                effectDIY.speed,
                effectDIY.density,
                { effectDIY.direction = it },
                { effectDIY.speed = it },
                { effectDIY.density = it })
        }
    }

    if (effectNameEmptyDialog) {
        // Keyed on Unit, the timer starts each time the popup enters composition. It closes the
        // popup after 2000 ms, and it is cancelled if the popup is dismissed earlier, because that
        // removes this block.
        LaunchedEffect(Unit){
            delay(2000)
            effectNameEmptyDialog = false
        }
        PopupDialog(stringResource(R.string.effect_name_empty)) {
            effectNameEmptyDialog = false
        }
    }
}

/**
 * Builds sample data from resources so the screen can be shown in the IDE preview without a
 * caller.
 */
@Composable
@Preview
private fun EffectEditScreenView() {
    val colorAndBrightnessList = integerArrayResource(R.array.bc_palette_normal_color_block_array).toMutableList().map {
        ColorAndBrightness(
            it,
            100
        )
    }.toMutableList()
    val modeNames = stringArrayResource(R.array.effect_diy_strings_array)
    val colorBlockNames = stringArrayResource(R.array.effect_diy_color_block_array)
    val modeNameList = modeNames.toMutableList()
    val colorBlockList = colorBlockNames.toMutableList()
    // Three identical mode settings, each with all three flags false.
    val modeSettingList = MutableList(3) { Quadruple(2, false, false, false) }
    // The sample effect's color and brightness arrays are taken from the same list that is passed
    // as colorAndBrightnessList, so the two inputs match.
    EffectEditScreen(ELKEffect(
        name = "\u81ea\u5b9a\u4e49\u6548\u679c",
        colorArray = colorAndBrightnessList.map {
            it.color
        }.toMutableList(),
        brightnessArray = colorAndBrightnessList.map {
            it.brightness
        }.toMutableList(),
        direction = 1,
    ),
        colorAndBrightnessList,
        modeNameList,
        colorBlockList,
        modeSettingList)
}
