/*
 * Draws a circular colour picker, a ring filled with a sweep gradient plus a white handle, and
 * reports the colour under the user's touch. A tap or drag becomes an angle around the canvas
 * centre, which is stored in state and turned into an interpolated colour for onColorChange. The
 * redraw then places the handle at that angle. The gradient and the touch maths both run clockwise
 * from the right-hand side, since screen y grows downward.
 */
package com.lanrotro.ledlamppro.ui.compose.components.palette

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.childInSquare
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Starts and ends with red, so the sweep closes without a seam at angle 0.
 */
val DefaultRingPaletteColors = listOf(
    Color.Red,
    Color(0xFFFFA600), // Orange
    Color(0xFFFFFF01),
    Color(0xFF00FF01),
    Color(0xFF0080FF),
    Color(0xFF0000FE),
    Color(0xFF8C00FF),
    Color.Red
)

@Composable
fun RingPalette(
    modifier: Modifier = Modifier,
    onColorChange: (Color) -> Unit,
    thickness: Float = 0.3f,
    handleScale: Float = 0.5f,
    colors: List<Color> = DefaultRingPaletteColors
) {
    val colorStops = remember { Brush.sweepGradient(colors) }
    // Degrees in [0, 360); starting at 0 puts the handle at the right edge, and no colour is
    // reported until the first touch.
    var angle by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = childInSquare(modifier),
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectDragGestures { change, dragAmount ->
                        angle = calculateTouchAngle(Offset(size.width / 2f, size.height / 2f), change.position)
                        onColorChange(getColorFromAngle(angle / 360, colors))
                    }
                }
                .pointerInput(Unit) {
                    detectTapGestures { offset ->
                        angle = calculateTouchAngle(Offset(size.width / 2f, size.height / 2f), offset)
                        onColorChange(getColorFromAngle(angle / 360, colors))
                    }
                }
        ) {
            // The band spans outerRadius*(1 - thickness) to outerRadius: for R = 100 and thickness
            // 0.3 the stroke is 30 wide, centred on radius 85, covering 70 to 100.
            val outerRadius = size.minDimension / 2
            val strokeWidth = outerRadius * thickness

            drawCircle(
                brush = colorStops,
                radius = outerRadius * (1f - thickness / 2),
                style = Stroke(width = strokeWidth)
            )

            val handleRadius = strokeWidth / 2f
            // Equals the ring's centre line (85 above), so the handle rides mid-band with drawn
            // radius 15 * handleScale.
            val handleOrbitRadius = size.minDimension / 2f - handleRadius
            val handleCenter = calculateCoordinates(angle, handleOrbitRadius, center)

            drawCircle(
                color = Color.White,
                radius = handleRadius * handleScale,
                center = handleCenter,
                style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Converts degrees to radians; with y pointing down, 90 lands straight below the centre.
 */
fun calculateCoordinates(angle: Float, distance: Float, centerOffset: Offset): Offset {
    val x = centerOffset.x + (distance * cos(angle * PI / 180)).toFloat()
    val y = centerOffset.y + (distance * sin(angle * PI / 180)).toFloat()
    return Offset(x, y)
}

private fun calculateTouchAngle(center: Offset, touchPoint: Offset): Float {
    val deltaX = touchPoint.x - center.x
    val deltaY = touchPoint.y - center.y
    // atan2 gives (-180, 180]; adding 360 to negatives yields [0, 360), so a touch up-right at -45
    // becomes 315.
    var angle = Math.toDegrees(atan2(deltaY, deltaX).toDouble()).toFloat()
    return if (angle < 0) angle + 360 else angle
}

private fun getColorFromAngle(normalizedAngle: Float, gradientColors: List<Color>): Color {
    // With eight colours, 90 degrees gives 0.25 * 7 = 1.75, so orange at index 1 blends 75% toward
    // yellow at index 2; an empty list throws on the modulo by zero.
    val position = normalizedAngle * (gradientColors.size - 1)
    val startIndex = position.toInt()
    val endIndex = (startIndex + 1) % gradientColors.size
    val fraction = position - startIndex

    return lerp(gradientColors[startIndex % gradientColors.size], gradientColors[endIndex], fraction)
}

@Composable
private fun RingPalettePreview() {
    Box(contentAlignment = Alignment.Center) {
        // Holds the last picked colour for RGBShadow, which is stacked over the ring in the
        // centred Box.
        val selectedColor = remember { mutableStateOf(Color.Black) }

        RingPalette(
            modifier = Modifier.size(300.dp),
            onColorChange = { selectedColor.value = it },
            thickness = 0.3f,
        )

        RGBShadow(color = selectedColor.value)
    }
}
