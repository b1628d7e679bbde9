/*
 * Pointer-input helper for vertical sliders: after a touch, each pointer event turns the first
 * pointer's height into an integer in valueRange.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Maps the vertical pointer position to a value in valueRange until the pointer is released
internal suspend fun AwaitPointerEventScope.verticalProgressDrag(
    reverseDirection: Boolean,
    onValueChange: (Int) -> Unit,
    valueRange: IntRange
) {
    val down = awaitFirstDown()
    do {
        val event = awaitPointerEvent()
        val y = event.changes[0].position.y
        // Without reverse, bottom maps to first: height 200, y 50, range 0..100 gives fraction
        // 0.75, value 75.
        val fraction = if (reverseDirection) {
            (y / size.height).coerceIn(0f, 1f)
        } else {
            ((size.height - y) / size.height).coerceIn(0f, 1f)
        }

        val floatResult =
            valueRange.first + (valueRange.last - valueRange.first) * fraction
        val intResult: Int = floatResult.toInt()

        onValueChange(intResult)
    } while (event.changes.any { it.pressed })
}
