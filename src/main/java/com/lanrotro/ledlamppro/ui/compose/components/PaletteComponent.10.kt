package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.brushR
import kotlin.math.roundToInt

// Base progress bar: draws a track with a thumb and turns horizontal gestures into values.
@Composable
fun NewBaseProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    range: IntRange = 0..100,
    thumbColor: Color = Color(0xFFF3C9C8),
    brush: Brush = brushR,
    barHeight: Dp = 16.dp,
    onValueChange: (Int) -> Unit = {},
) {
  val direction = LocalLayoutDirection.current
  val isRtl = direction == LayoutDirection.Rtl

  Box(
      modifier
          .height(barHeight)
          .fillMaxWidth()
          .pointerInput(Unit) {
            awaitEachGesture {
              // requireUnconsumed = false lets a drag start even when another handler has already
              // consumed the down event.
              val down = awaitFirstDown(requireUnconsumed = false)
              do {
                val event = awaitPointerEvent()
                val change =
                    event.changes.firstOrNull { it.id == down.id } ?: event.changes.first()
                val thumbRadius = barHeight.toPx() / 2
                val totalDistance = size.width - thumbRadius * 2
                // A bar no wider than the thumb has no travel, so nothing is reported and the
                // division below never sees zero.
                if (totalDistance > 0f) {
                  val xOffset = (change.position.x - thumbRadius).coerceIn(0f, totalDistance)
                  // For a 216 px bar with an 8 px radius, travel is 200; x = 58 gives 0.25, so 25
                  // of 100, or 75 in right-to-left layouts.
                  val fraction = xOffset / totalDistance
                  val value =
                      (range.last * (if (isRtl) 1f - fraction else fraction)).roundToInt()
                  onValueChange(value)
                }
              } while (event.changes.any { it.pressed })
            }
          },
  ) {
    Canvas(Modifier.fillMaxSize()) {
      val thumbSize = barHeight.toPx()
      val radius = thumbSize / 2

      // Thumb centre stays inside the track, mirrored for right-to-left layouts
      val highlightedRangeEnd =
          if (isRtl)
              (range.last.toFloat() - value) / range.last * (size.width - radius * 2) + radius
          else radius + value.toFloat() / range.last * (size.width - radius * 2)
      val centerY = size.height / 2

      drawRoundRect(
          brush = brush,
          topLeft = Offset(0f, centerY - 14.dp.toPx() / 2),
          size = Size(size.width, 14.dp.toPx()),
          cornerRadius = CornerRadius(25.dp.toPx()))

      // Later circles paint over earlier ones: a faint shadow, then a white ring 2 dp in, then the
      // colour fill 5 dp in.
      drawCircle(
          radius = radius,
          color = Color.Black,
          center = Offset(highlightedRangeEnd, radius),
          alpha = 0.2f)

      drawCircle(
          radius = radius - 2.dp.toPx(),
          color = Color.White,
          center = Offset(highlightedRangeEnd, radius))

      drawCircle(
          radius = radius - 5.dp.toPx(),
          color = thumbColor,
          center = Offset(highlightedRangeEnd, radius))
    }
  }
}

@Preview(locale = "pl")
@Composable
private fun RgbButtonPreview() {
  var redValue = remember { mutableIntStateOf(255) }
  var greenValue = remember { mutableIntStateOf(100) }
  var blueValue = remember { mutableIntStateOf(255) }
  RgbButton(Modifier, redValue.intValue, greenValue.intValue, blueValue.intValue)
}
