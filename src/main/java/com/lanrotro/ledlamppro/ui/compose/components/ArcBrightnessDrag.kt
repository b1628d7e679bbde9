package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.awaitArcBrightnessDrag(onValueChange: (Int) -> Unit, valueRange: IntRange) {
    // Wykrywanie naciśnięcia (down)
    val down = awaitFirstDown()
    var event = awaitPointerEvent()
    while (true) {
        // Obliczenie nowej wartości: pozycja Y liczona od dołu, przeliczona na zakres wartości
        val y = event.changes[0].position.y
        // Height 200 and y 50 give 0.75, which is 75 for range 0..100. Positions off the area
        // clamp.
        val fraction = ((size.height - y) / size.height).coerceIn(0f, 1f)
        // toInt truncates, so last is reached only when y is at or above the top.
        onValueChange((valueRange.first + fraction * (valueRange.last - valueRange.first)).toInt())
        // Koniec śledzenia, gdy pierwszy dotyk został skonsumowany
        if (down.isConsumed) return
        event = awaitPointerEvent()
    }
}
