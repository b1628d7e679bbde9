package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.theme.brushR
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import kotlin.math.roundToInt

// BaseProgressBar draws a rounded track with a knob and a label, and handles
// drag gestures that map to a value within a range.
@Composable
fun BaseProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    range: IntRange = 0..100,
    knobColor: Color = Color(0xFFF3C9C8),
    brush: Brush = brushR,
    barHeight: Dp = 16.dp,
    label: String = "R",
    onValueChange: (Int) -> Unit = {}
) {
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl

    Box(
        modifier = modifier
            .height(barHeight)
            .fillMaxWidth()
            .clip(CircleShape)
            .background(brush)
            .pointerInput(Unit) {
                // Each new touch starts a fresh gesture; the value is reported on the initial
                // press and again on every drag move.
                awaitEachGesture {
                    // Maps the pointer x position on the track to a value, mirrored in RTL
                    val down = awaitFirstDown()
                    val radius = barHeight.toPx() / 2
                    // One knob radius is removed from each end so the knob centre stays inside the
                    // rounded track; a width of zero or less maps every touch to fraction 0.
                    val trackWidth = size.width - (2 * radius)
                    fun valueAt(x: Float): Int {
                        val fraction = if (trackWidth > 0f) ((x - radius) / trackWidth).coerceIn(0f, 1f) else 0f
                        val position = if (isRtl) 1f - fraction else fraction
                        // The fraction is scaled by range.last and then clamped into range. For
                        // example, with 0..100, a touch at the track midpoint gives 50.
                        return (position * range.last).roundToInt().coerceIn(range)
                    }
                    onValueChange(valueAt(down.position.x))
                    // Consuming each move keeps parent scrollables from also reacting to the drag.
                    drag(down.id) { change ->
                        change.consume()
                        onValueChange(valueAt(change.position.x))
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val diameter = barHeight.toPx()
            val radius = diameter / 2
            val trackWidth = size.width - (2 * radius)
            // This uses the same scale as the touch mapping, so a value drawn here lands where the
            // touch that produced it was.
            val percent = value / range.last.toFloat()

            // Example: a 300px-wide bar with a 40px height has radius 20 and track 260. A value of
            // 25 of 0..100 centres the knob at 85 in LTR or 215 in RTL.
            val offset = if (isRtl) {
                val invertedPercent = (range.last.toFloat() - value) / range.last.toFloat()
                radius + (invertedPercent * trackWidth)
            } else {
                radius + (percent * trackWidth)
            }

            // 1. знизу дроп тень
            drawCircle(
                radius = radius,
                color = Color.Black,
                alpha = 0.2f,
                center = Offset(offset, radius),
            )

            // 2. білий обідок
            drawCircle(
                radius = radius - 2.dp.toPx(),
                color = Color.White,
                center = Offset(offset, radius),
            )

            // 3. коло кольору повзунка
            drawCircle(
                radius = radius - 5.dp.toPx(),
                color = knobColor,
                center = Offset(offset, radius),
            )
        }

        // The label and the number sit on top of the track and knob because they come after the
        // Canvas in the Box.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = label,
                color = colorD7DEE8,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = value.toString(),
                color = colorD7DEE8,
                fontSize = 10.sp,
            )
        }
    }
}
