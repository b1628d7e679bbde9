/*
 * Turns a picked Compose Color into an ARGB int and stores it as the current color. It then
 * replaces the selected list entry with that color and the current brightness.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ColorPickCallbackFirst(
    private val colorList: SnapshotStateList<ColorAndBrightness>,
    private val curSelectColor: MutableIntState,
    private val curColorCircleIndex: MutableIntState,
    private val curSelectBrightness: MutableIntState,
    ) : Function1<Color, Unit> {

    override fun invoke(color: Color) {
        curSelectColor.intValue = color.toArgb()
        // The entry is replaced rather than mutated, so readers of the snapshot list see the
        // change; the selected index must be inside the list.
        colorList[curColorCircleIndex.intValue] = ColorAndBrightness(curSelectColor.intValue, curSelectBrightness.intValue)
    }
}
