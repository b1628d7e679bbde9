/*
 * Maps pointer positions on a horizontal bar to an integer value with the same arithmetic as
 * baseProgressBarPointerInput, calling onValueChange once for each event after the first press.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.Dp
import kotlin.ranges.IntRange

internal suspend fun AwaitPointerEventScope.newBaseProgressBarPointerInput(
    isRtl: Boolean,
    barHeight: Dp,
    onValueChange: (Int) -> Unit,
    range: IntRange,
) {
    val firstDown = awaitFirstDown()

    // The do-while handles at least one event before it checks whether the first down has been
    // consumed.
    do {
        val event = awaitPointerEvent()
        if (isRtl) {
            // For example, width 400, bar height 40 px and x 100 give (400-100-20)/360 ≈ 0.78, so
            // range.last 255 reports 198.
            val progress =
                ((size.width - event.changes[0].position.x - (barHeight.toPx() / 2)) / (size.width - barHeight.toPx()))
                    .coerceIn(0f, 1f)
            // Update progress
            onValueChange((progress * range.last).toInt())
        } else {
            // Calculate progress and coerce it to valid range
            val progress =
                ((event.changes[0].position.x - (barHeight.toPx() / 2)) / (size.width - barHeight.toPx()))
                    .coerceIn(0f, 1f)
            // Update progress
            onValueChange((progress * range.last).toInt())
        }

    } while (!firstDown.isConsumed)
}
