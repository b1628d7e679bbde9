/*
 * Turns a press and drag on a horizontal bar into integer values, calling onValueChange once for
 * each pointer event until the first down change is consumed.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.Dp
import kotlin.ranges.IntRange

internal suspend fun AwaitPointerEventScope.baseProgressBarPointerInput(
    isRtl: Boolean,
    barHeight: Dp,
    onValueChange: (Int) -> Unit,
    range: IntRange
) {
    val firstDown = awaitFirstDown()

    do {
        val event = awaitPointerEvent()
        if (isRtl) {
            // Right-to-left measures from the right edge, less half the bar height, over width
            // minus height; e.g. width 300, bar height 20 px and x 160 give 130/280 ≈ 0.46, so
            // range.last 100 reports 46.
            val progress = ((size.width - event.changes[0].position.x - (barHeight.toPx() / 2)) / (size.width - barHeight.toPx()))
                .coerceIn(0f, 1f)
            // Update progress
            onValueChange((progress * range.last).toInt())
        } else {
            // Calculate progress and coerce it to valid range
            val progress = ((event.changes[0].position.x - (barHeight.toPx() / 2)) / (size.width - barHeight.toPx()))
                .coerceIn(0f, 1f)
            // Update progress
            onValueChange((progress * range.last).toInt())
        }

    } while (!firstDown.isConsumed)
}
