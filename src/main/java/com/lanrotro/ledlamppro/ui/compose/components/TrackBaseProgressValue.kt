/*
 * Converts horizontal pointer position into integers within valueRange, reporting on each event
 * after the first press until that press ends, mirrored for right-to-left layouts.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.ranges.IntRange
import kotlin.ranges.coerceIn

internal suspend fun AwaitPointerEventScope.trackBaseProgressValue(
  isRtl: Boolean,
  onValueChange: (Int) -> Unit,
  valueRange: IntRange
) {
  // The press itself reports no value; later events report until the press is released or consumed.
  val down = awaitFirstDown()
  do {
    val event = awaitPointerEvent()
    // Right-to-left measures from the right edge: width 200 and x 50 give (200 - 50) / 200 = 0.75.
    val fraction = if (isRtl) {
      ((size.width - event.changes[0].position.x) / size.width).coerceIn(0f, 1f)
    } else {
      (event.changes[0].position.x / size.width).coerceIn(0f, 1f)
    }
    // Range 0..100 at fraction 0.75 reports 75; toInt truncates any fractional part.
    onValueChange((valueRange.first + fraction * (valueRange.last - valueRange.first)).toInt())
  } while (event.changes.any { it.id == down.id && it.pressed && !it.isConsumed })
}
