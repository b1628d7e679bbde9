/*
 * Reports the horizontal pointer position as 0 to 255 on each event after a press, continuing
 * while any pointer stays down.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.ranges.coerceIn

internal suspend fun AwaitPointerEventScope.trackCustomProgressValue(onValueChange: (Int) -> Unit) {
  val down = awaitFirstDown()
  do {
    val event = awaitPointerEvent()
    val fraction = (event.changes[0].position.x / size.width).coerceIn(0f, 1f)
    // Width 100 and x 50 give 127.
    onValueChange((fraction * 255).toInt())
  } while (event.changes.any { it.pressed })
}
