/*
 * Receives a picked Color, saves its ARGB value as the current selection and writes it, paired
 * with the current brightness, over the entry at the selected index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ColorPickCallbackSecond(
    private val colorList: SnapshotStateList<ColorAndBrightness>,
    private val curSelectColor: MutableIntState,
    private val curColorCircleIndex: MutableIntState,
    private val curSelectBrightness: MutableIntState,
) : Function1<Color, Unit> {

    override fun invoke(color: Color) {
        curSelectColor.intValue = color.toArgb()
        // Assigning a new element to the snapshot list notifies its readers so they redraw that
        // circle.
        colorList[curColorCircleIndex.intValue] = ColorAndBrightness(curSelectColor.intValue, curSelectBrightness.intValue)
    }
}
