/*
 * Converts a drag on the bar into integer values within valueRange, reporting one on each pointer
 * event until no pointer stays pressed.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

private suspend fun AwaitPointerEventScope.sliderBaseBarDrag(
    isRtl: Boolean,
    onValueChange: (Int) -> Unit,
    valueRange: IntRange
) {
    val down = awaitFirstDown()
    // Maps the pointer's x position onto the value range until the pointer is released
    do {
        val event = awaitPointerEvent()
        val relativePos = if (isRtl) {
            (size.width - event.changes[0].position.x) / size.width
        } else {
            event.changes[0].position.x / size.width
        }.coerceIn(0f, 1f)
        // Example: range 0..100 at 40% of the width gives 0 + 0.4 * 100 = 40, truncated by toInt.
        onValueChange((valueRange.first + relativePos * (valueRange.last - valueRange.first)).toInt())
    } while (event.changes.any { it.pressed })
}
