/*
 * Draws the scrollable strip of color circles and connects its delete, select and add actions to
 * shared Compose state. Each callback reads and writes the ColorAndBrightness list and the
 * selected index. A change of selection copies that entry into the current color and brightness
 * states. Delete is limited by the current mode's color count and add by maxColorNumber; reaching
 * either limit sets a dialog-tip flag instead.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanrotro.ledlamppro.ui.compose.components.ColorListWithScrollComponent
import com.lanrotro.ledlamppro.util.ColorUtils

class ColorListContent(
    private val colorList: SnapshotStateList<ColorAndBrightness>,
    private val curColorCircleIndex: MutableIntState,
    private val modeSettingList: List<Quadruple<Int, Boolean, Boolean, Boolean>>,
    private val curModeIndex: MutableIntState,
    private val deleteColorDialogTip: MutableState<Boolean>,
    private val curSelectBrightness: MutableIntState,
    private val curSelectColor: MutableIntState,
    private val maxColorNumber: Int,
    private val addColorDialogTip: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        ColorListWithScrollComponent(
            colorList = colorList.map { ColorUtils.newColor(it.brightness.toFloat() / 100, it.color) }.toMutableList(),
            checkedIndex = curColorCircleIndex.intValue,
            onDelClick = {colorCircleIndex ->
                // The current mode needs at least its own number of colors
                if (colorList.size <= modeSettingList[curModeIndex.intValue].colorNumber) {
                    deleteColorDialogTip.value = true
                } else {
                    // When the selected circle is not the last one, the index stays the same and
                    // now points at the entry that slid into its place; deleting slot 1 of 4
                    // leaves slot 1 showing the former slot 2.
                    if (curColorCircleIndex.intValue < colorList.size - 1) {
                        colorList.removeAt(colorCircleIndex)
                        curColorCircleIndex.intValue = colorCircleIndex
                        curSelectBrightness.intValue = colorList[curColorCircleIndex.intValue].brightness
                        curSelectColor.intValue = colorList[curColorCircleIndex.intValue].color
                    } else if (curColorCircleIndex.intValue == colorList.size - 1) {
                        colorList.removeAt(colorCircleIndex)
                        curColorCircleIndex.intValue = colorCircleIndex - 1
                        curSelectBrightness.intValue = colorList[curColorCircleIndex.intValue].brightness
                        curSelectColor.intValue = colorList[curColorCircleIndex.intValue].color
                    }
                }
            },
            onCircleClick = remember {
                {color: Int ->
                    curColorCircleIndex.intValue = color
                    curSelectBrightness.intValue = colorList[color].brightness
                    curSelectColor.intValue = colorList[curColorCircleIndex.intValue].color
                }
            },
            onAddClick = remember {
                {
                    // The new entry copies the current color and brightness, goes at the end and
                    // becomes the selected circle.
                    if (colorList.size < maxColorNumber) {
                        curColorCircleIndex.intValue = colorList.size
                        colorList.add(curColorCircleIndex.intValue, ColorAndBrightness( curSelectColor.intValue, curSelectBrightness.intValue))
                    } else {
                        addColorDialogTip.value = true
                    }
                }
            }
        )
    }
}
