package com.lanrotro.ledlamppro.ui.compose.components

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.jvm.internal.Ref

internal suspend fun AwaitPointerEventScope.paletteRgbPointerInput(
    x: MutableFloatState,
    y: MutableFloatState,
    bitmap: Ref.ObjectRef<Bitmap?>,
    color: MutableIntState,
    onColorChange: (Int) -> Unit,
) {
    // The shorter side keeps the circle of radius size / 2 inside the pointer area.
    val size = minOf(size.width, size.height)

    do {
        val event = awaitPointerEvent()
        val input = event.type
        if (input == PointerEventType.Press || input == PointerEventType.Move) {

            val tempX = event.changes[0].position.x
            val tempY = event.changes[0].position.y

            // Euclidean distance from the center; e.g. size
            // 200 and point (150, 150) give about 70.7, which is kept.
            val distanceFromCenter = sqrt((tempX.toDouble() - (size / 2.0)).pow(2.0) + (tempY.toDouble() - (size / 2.0)).pow(2.0))

            if (distanceFromCenter <= size / 2) {
                x.floatValue = tempX
                y.floatValue = tempY
            } else {
                // Calculate the direction vector from the center to the click
                val directionX = tempX - (size / 2)
                // length is never zero here, because the point lies outside the radius.
                val directionY = tempY - (size / 2)

                // Calculate the vector's length
                val length = sqrt(directionX * directionX + directionY * directionY)

                // Calculate the scaling factor to reach the boundary
                val scaleFactor = (size / 2) / length

                // Calculate the coordinates on the boundary based on the scaled direction vector
                x.floatValue = (size / 2) + (directionX * scaleFactor)
                y.floatValue = (size / 2) + (directionY * scaleFactor)
            }
            // Until the bitmap is set, the color and the callback are skipped.
            if (bitmap.element != null && x.floatValue < bitmap.element!!.width && y.floatValue < bitmap.element!!.height) {
                color.intValue = getBitmapColor(
                    bitmap.element!!,
                    x.floatValue,
                    y.floatValue
                ).toArgb()
                onColorChange(color.intValue)
            }
        }
    } while (!event.changes[0].isConsumed)
}
