/*
 * Drives touch input for a circular color palette: it keeps the touch point inside the circle and
 * reports the color under it. On each press or move of the first pointer, x and y move to the
 * touch, or onto the circle's edge if the touch is outside. The bitmap pixel at that point then
 * goes into curColor and is passed to onColorChange. The loop ends once the first change has been
 * consumed.
 */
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

suspend fun AwaitPointerEventScope.awaitPaletteShadowPointer(
    x: MutableFloatState,
    y: MutableFloatState,
    bitmap: Ref.ObjectRef<Bitmap?>,
    curColor: MutableIntState,
    onColorChange: (Int) -> Unit
) {
    // colorRadius is the shorter side, so the circle's center and radius are both half of it. That
    // half uses integer division, so a 301-wide area gives 150.
    val colorRadius = minOf(size.width, size.height)

    do {
        val event = awaitPointerEvent()

        if(event.type == PointerEventType.Press || event.type == PointerEventType.Move) {
            val xCor = event.changes[0].position.x
            val yCor = event.changes[0].position.y

            val distanceFromCenter =
                sqrt(
                    (xCor - (colorRadius / 2.0)).pow(2) +
                            (yCor - (colorRadius / 2.0)).pow(2)
                )

            if(distanceFromCenter <= (colorRadius / 2)) {
                x.floatValue = xCor
                y.floatValue = yCor
            } else {
                // Project the touch point onto the edge of the palette circle
                val offset = (colorRadius / 2)
                val vx = xCor - offset
                val vy = yCor - offset

                val d = sqrt(vx * vx + vy * vy)
                // f scales the vector down to the radius; with offset 100 and a touch at (300,
                // 100), vx is 200, d is 200 and f is 0.5, giving (200, 100).
                val f = offset / d

                x.floatValue = offset + vx * f
                y.floatValue = offset + vy * f
            }

            val bmap = bitmap.element

            // Sampling is skipped while the bitmap is null or the point is at or past its right or
            // bottom edge.
            if (bmap != null && x.floatValue < bmap.width && y.floatValue < bmap.height) {
                val color = bmap.getBitmapColor(x.floatValue, y.floatValue)
                curColor.intValue = color.toArgb()
                onColorChange(curColor.intValue)
            }
        }
    } while (!event.changes[0].isConsumed)
}
